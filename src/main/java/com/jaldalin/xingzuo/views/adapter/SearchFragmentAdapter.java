/*
 * Pages a ViewPager between two ContentAndUserSearchFragment instances that differ only in their
 * type argument. getItem creates them, instantiateItem records the one the pager ends up showing
 * at each position, and update forwards a search key to that recorded fragment.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jaldalin.xingzuo.views.activities.ques.ContentAndUserSearchFragment;

/**
 * The two search pages: 0 searches question content, 1 searches users.
 */
public class SearchFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by page position; an entry stays null until that page has been instantiated.
     */
    private ContentAndUserSearchFragment[] fragments = new ContentAndUserSearchFragment[2];

    public SearchFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ContentAndUserSearchFragment fragment = new ContentAndUserSearchFragment();
        Bundle bundle = new Bundle();
        // The type argument is the position: 0 for questions, 1 for users, matching getPageTitle.
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the fragment the pager really shows, which is a restored one rather than a new
     * getItem result after the fragment manager restores state.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ContentAndUserSearchFragment fragment = (ContentAndUserSearchFragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "问题" : "用户";
    }

    /**
     * Searches key on the page; a page whose view is not created yet is skipped, since update
     * touches its views. Switching to it later searches again.
     */
    public void update(int position, String key) {
        // Positions other than 0 and 1 throw ArrayIndexOutOfBoundsException.
        ContentAndUserSearchFragment fragment = fragments[position];
        if (fragment != null && fragment.getView() != null) {
            fragment.update(key);
        }
    }
}
