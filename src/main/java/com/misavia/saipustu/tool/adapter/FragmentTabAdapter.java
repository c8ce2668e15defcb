/*
 * Backs a ViewPager with a list of fragments and a parallel list of tab titles, where position n
 * gets fragments[n] as its page and titles[n] as its tab label. The one-argument constructor
 * leaves both lists empty, giving zero pages.
 */
package com.misavia.saipustu.tool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments,  List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, not fragments, so both lists must be the same length or
        // getItem(position) can throw.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions stay below titles.size() because that is the page count, so the modulo leaves
        // them unchanged, e.g. 2 % 3 = 2.
        return titles.get(position % titles.size());
    }

}
