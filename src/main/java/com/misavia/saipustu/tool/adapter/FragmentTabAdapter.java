package com.misavia.saipustu.tool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.am;
import android.support.v4.app.at;

import java.util.List;

public class FragmentTabAdapter extends at {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentTabAdapter(am fm) {
        super(fm);
    }

    public FragmentTabAdapter(am fm, List<Fragment> fragments,  List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, not fragments, so both lists must be the same length or
        // a(position) can throw.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position % titles.size());
    }

}
