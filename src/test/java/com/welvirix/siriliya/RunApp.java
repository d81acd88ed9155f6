package com.welvirix.siriliya;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvirix.siriliya.activity.MainActivity;

import newsapi.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;

/**
 * The app's start here (mvn -q test -Dtest=RunApp): serves stubs/posts.json from the stand-in
 * news server, starts MainActivity under Robolectric, prints what each tab lists, then taps the
 * first post of the first tab and prints the post screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        NewsServer server = new NewsServer(Paths.get("stubs/posts.json"));
        MainActivity activity = AppDriver.start(server.url());
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            List<String> titles = AppDriver.titles(AppDriver.showTab(activity, i));
            System.out.println("[" + tabs.getPageTitle(i) + "]");
            for (String title : titles) {
                System.out.println("  " + title);
            }
            if (titles.isEmpty()) {
                System.out.println("  no posts; toast: " + ShadowToast.getTextOfLatestToast());
            }
        }

        Activity post = AppDriver.open(AppDriver.showTab(activity, 0), 0);
        System.out.println("Tapped the first image of " + tabs.getPageTitle(0) + "; "
                + post.getClass().getSimpleName() + " shows:");
        System.out.println("  " + ((TextView) post.findViewById(R.id.titleTextView)).getText());
        System.out.println("  " + ((TextView) post.findViewById(R.id.contentTextView)).getText());
        server.stop();
    }
}
