/*
 * Serves the fragments given to the constructor by index, with the page count fixed at the array's
 * length.
 */
package cn.ralvefen.commonlibrary.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages over a fixed list of fragments, in the order given.
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] mFragments;

    public CommonPagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet; after that it reuses the held one.
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
