/*
 * Runs end-to-end tests of the main screen against a local NewsServer fed from a JSON file. They
 * check tab titles and slugs, each tab's list, opening a post, leaving before replies arrive, and
 * the toasts for empty, failing and unreachable servers. Each test starts a server through start,
 * and stopServer stops it afterwards.
 */
package com.welvirix.siriliya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.welvirix.siriliya.activity.MainActivity;
import com.welvirix.siriliya.activity.ViewContentActivity;
import com.welvirix.siriliya.common.URLStrings;

import newsapi.NewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by start and stopped after each test.
     */
    private NewsServer server;

    private MainActivity start(String dataFile) throws Exception {
        server = new NewsServer(Paths.get(dataFile));
        return AppDriver.start(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsOneTabPerCategory() throws Exception {
        MainActivity activity = start("stubs/posts.json");
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        String[] titles = {"Recent", "Local", "Foreign", "Gossip", "Sports"};
        String[] categories = {"", "local", "foreign", "gossip", "sports"};
        assertEquals(titles.length, tabs.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getPageTitle(i));
            // showTab also waits for the tab's posts, though only the argument is checked here.
            assertEquals(categories[i], AppDriver.showTab(activity, i).getArguments().getString("CATEGORY"));
        }
    }

    @Test
    public void recentTabListsEveryPost() throws Exception {
        Fragment tab = AppDriver.showTab(start("stubs/posts.json"), 0);
        // Once loading is done, the progress layout must be fully gone, not just invisible.
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.progressViewLayout).getVisibility());
        assertEquals(Arrays.asList("New bridge opens", "Rain expected", "Trade talks resume",
                "Film star at the beach", "Home side wins the final"), AppDriver.titles(tab));

        RecyclerView list = tab.requireView().findViewById(R.id.postImageList);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        ImageView image = row.itemView.findViewById(R.id.postImageView);
        // Presets an image on a fresh holder before binding row 1. The assertion expects the bind
        // to leave no drawable, so a reused row must not keep an earlier post's picture.
        image.setImageResource(android.R.drawable.ic_menu_share);
        list.getAdapter().bindViewHolder(row, 1);
        assertNull(image.getDrawable());
    }

    @Test
    public void categoryTabListsOnlyItsPosts() throws Exception {
        Fragment tab = AppDriver.showTab(start("stubs/posts.json"), 1);
        // NewsServer returns only the posts whose slug is "local", so this tab lists two of the
        // five.
        assertEquals(Arrays.asList("New bridge opens", "Rain expected"), AppDriver.titles(tab));
    }

    @Test
    public void tappingAnImageOpensThePost() throws Exception {
        // Taps the image of the third row, index 2.
        Activity post = AppDriver.open(AppDriver.showTab(start("stubs/posts.json"), 0), 2);
        assertTrue(post instanceof ViewContentActivity);
        assertEquals("Trade talks resume", ((TextView) post.findViewById(R.id.titleTextView)).getText());
        // Trimmed because text parsed from HTML can end in line breaks, for example after a
        // paragraph.
        assertEquals("Twelve countries met on Monday.",
                ((TextView) post.findViewById(R.id.contentTextView)).getText().toString().trim());
    }

    @Test
    public void leavingBeforeThePostsArrive() throws Exception {
        // Listens without ever accepting, so connections queue in the backlog and requests hang
        // instead of failing.
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        URLStrings.BASE_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        // Destroys the activity while its requests are still pending.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // Closing the socket makes the pending requests fail, which queues their error callbacks
        // for the destroyed activity.
        silent.close();
        // Starting a new app idles the looper, which runs those late callbacks. The test passes
        // only if none of them throws.
        AppDriver.showTab(start("stubs/posts.json"), 0);
    }

    @Test
    public void loadErrorsShowToasts() throws Exception {
        // A data file with an empty posts list makes NewsServer answer the category request with
        // 404 and no posts.
        String noPosts = Files.write(Files.createTempFile("posts", ".json"), "{\"posts\":[]}".getBytes()).toString();
        AppDriver.showTab(start(noPosts), 1);
        assertEquals("Posts not found!", ShadowToast.getTextOfLatestToast());

        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every path with status 500 and no body.
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        String address = "127.0.0.1:" + failing.getAddress().getPort();
        // Calls AppDriver.start directly, so the server field keeps the first NewsServer for
        // stopServer.
        AppDriver.showTab(AppDriver.start("http://" + address + "/"), 0);
        assertEquals("Server error. Please try again later.", ShadowToast.getTextOfLatestToast());

        // After stopping, the port refuses connections, and the toast is expected to name this
        // host and port.
        failing.stop(0);
        AppDriver.showTab(AppDriver.start("http://" + address + "/"), 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(address));
    }
}
