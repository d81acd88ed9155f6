/*
 * Drives the app under Robolectric. start points the API at a base URL and then creates
 * MainActivity, and showTab switches pages and polls until every loaded tab hides its progress
 * layout. titles and open read and tap rows of the fragment that showTab returns, so the calls go
 * in that order.
 */
package com.welvirix.siriliya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvirix.siriliya.activity.MainActivity;
import com.welvirix.siriliya.common.URLStrings;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the app as a person would: starts it, picks tabs, reads and taps rows.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AppDriver {

    public static MainActivity start(String baseUrl) {
        // Must be set before the activity is built, because APIClient reads it whenever it creates
        // a service.
        URLStrings.BASE_URL = baseUrl;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Picks the tab and waits, ten seconds at most, until every tab's view has loaded.
     */
    public static Fragment showTab(MainActivity activity, int position) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        // Polls for at most 200 rounds of 50 ms, which is ten seconds, and stops early once
        // nothing is loading. It does not fail on timeout. Replies arrive on other threads, and
        // the sleep gives them time before the next idle runs their callbacks.
        for (int i = 0; i < 200 && loading(activity); i++) {
            Thread.sleep(50);
        }
        // This is the tag FragmentPagerAdapter gives the fragment at this position.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    private static boolean loading(MainActivity activity) {
        // Runs the tasks queued on Robolectric's paused main looper, such as response callbacks,
        // before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // A tab without a view yet does not count. ViewPager keeps neighbouring pages too, so
            // those must finish as well.
            if (tab.getView() != null
                    && tab.getView().findViewById(R.id.progressViewLayout).getVisibility() != View.GONE) {
                return true;
            }
        }
        return false;
    }

    private static View row(Fragment tab, int position) {
        RecyclerView list = tab.requireView().findViewById(R.id.postImageList);
        // Creates a fresh view type 0 holder and binds it, instead of reading on-screen children,
        // so rows outside the visible area can be read too.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static List<String> titles(Fragment tab) {
        RecyclerView.Adapter adapter = ((RecyclerView) tab.requireView().findViewById(R.id.postImageList)).getAdapter();
        List<String> titles = new ArrayList<>();
        // A tab that has no adapter yet gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            titles.add(((TextView) row(tab, i).findViewById(R.id.titleTextView)).getText().toString());
        }
        return titles;
    }

    /**
     * Taps the row's image and starts the activity that the tap asked for.
     */
    public static Activity open(Fragment tab, int position) throws ClassNotFoundException {
        row(tab, position).findViewById(R.id.postImageView).performClick();
        // Robolectric records started intents instead of launching them. This takes the next one,
        // which is null if the tap started nothing.
        Intent intent = shadowOf(tab.requireActivity()).getNextStartedActivity();
        Class type = Class.forName(intent.getComponent().getClassName());
        // Builds the named activity class with the same intent, so it sees the extras the tap set.
        return (Activity) Robolectric.buildActivity(type, intent).setup().get();
    }
}
