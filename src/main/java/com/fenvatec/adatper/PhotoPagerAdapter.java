/*
 * Pages a list of fragments through a FragmentPagerAdapter: page n is fragment n, and the count is
 * the list's size. The list reference is kept as passed in, so later changes to it show through.
 */
package com.fenvatec.adatper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a list of fragments, one page each.
 */
public class PhotoPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public PhotoPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
