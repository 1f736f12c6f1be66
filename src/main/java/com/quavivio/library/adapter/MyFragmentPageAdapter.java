/*
 * Pager adapter whose pages are fragments in the order they were added, with titles taken from an
 * optional array by index.
 */
package com.quavivio.library.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器, 页按 addFragment 的顺序, 标题与页按位置对应
 */
public class MyFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] titles;

    public MyFragmentPageAdapter(FragmentManager fm) {
        this(fm, null);
    }

    public MyFragmentPageAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Refreshes the pager so the new page count takes effect.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing array or a position past its end gives no title; three titles and four pages
        // leave the fourth page untitled.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
