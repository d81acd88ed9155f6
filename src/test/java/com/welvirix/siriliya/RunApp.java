/*
 * Runs the app end to end and prints what it shows. It starts a NewsServer on the sample data,
 * prints each tab's title with the post titles it lists, then opens the first post of the first
 * tab and prints the activity's class name, title and content.
 */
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

import java.nio.file.Paths;

/**
 * The app's start (mvn -q test -Dtest=RunApp): prints what each tab lists and the first post.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        NewsServer server = new NewsServer(Paths.get("stubs/posts.json"));
        MainActivity activity = AppDriver.start(server.url());
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            System.out.println("[" + tabs.getPageTitle(i) + "]");
            // showTab waits until the tab's posts have loaded, so the list is complete when read.
            for (String title : AppDriver.titles(AppDriver.showTab(activity, i))) {
                System.out.println("  " + title);
            }
        }

        // Tab 0 is shown again because only showTab returns its fragment, and row 0 is its first
        // post.
        Activity post = AppDriver.open(AppDriver.showTab(activity, 0), 0);
        System.out.println("[" + post.getClass().getSimpleName() + "]");
        System.out.println("  " + ((TextView) post.findViewById(R.id.titleTextView)).getText());
        // Prints the content as parsed from HTML, so tags are already gone.
        System.out.println("  " + ((TextView) post.findViewById(R.id.contentTextView)).getText());
        server.stop();
    }
}
