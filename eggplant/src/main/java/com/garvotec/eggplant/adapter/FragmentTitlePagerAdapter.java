/*
 * Tabbed FragmentStatePagerAdapter over a fixed set of fragments and titles at matching positions.
 * The page count comes from the fragments alone, so the titles must be at least as long or
 * getPageTitle fails with an index error.
 */
package com.garvotec.eggplant.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentStatePagerAdapter {

    private String[]  titles;
    private Fragment[] fragments;

    public FragmentTitlePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> stringList) {
        super(fm);
        // Copies the list items into arrays, so later changes to the caller's lists do not change
        // the pages.
        this.fragments = new Fragment[fragmentList.size()];
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fragmentList.get(i);
        }

        this.titles = new String[stringList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = stringList.get(i);
        }
    }

    /**
     * Keeps the caller's arrays as they are, so any later change to them shows up in the adapter.
     */
    public FragmentTitlePagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
