/*
 * Builds the tabbed main screen from two parallel string arrays, the tab titles and the category
 * slugs. A ViewPager adapter creates one TabFragment per position and passes that position's slug
 * in its arguments. The titles array sets the tab count, so the categories array must be at least
 * as long, or getItem fails for the last tabs.
 */
package com.welvirix.siriliya.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvirix.siriliya.R;
import com.welvirix.siriliya.fragment.TabFragment;

/**
 * Shows one TabFragment per category, with the tab titles above them.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final String[] titles = getResources().getStringArray(R.array.tab_titles);
        final String[] categories = getResources().getStringArray(R.array.tab_categories);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, tagged
        // "android:switcher:<pager id>:<position>". AppDriver.showTab looks them up by that tag.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // TabFragment reads its slug under this key. The tests expect an empty slug for
                // the first, "Recent" tab.
                bundle.putString("CATEGORY", categories[position]);
                TabFragment fragment = new TabFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
