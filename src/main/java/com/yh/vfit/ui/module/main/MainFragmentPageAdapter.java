/*
 * Pager adapter for the main tabs that serves fragments from a list filled by addFragment.
 * MainActivity adds the four tab fragments once and then reads them back by position, so insertion
 * order is the page order the tabs use.
 */
package com.yh.vfit.ui.module.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPageAdapter extends FragmentPagerAdapter {
    /**
     * Exposed directly by getFragments, so callers see the live list, not a copy.
     */
    private List<Fragment> listFragment = new ArrayList<>();

    public MainFragmentPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment){
        listFragment.add(fragment);
    }

    public List<Fragment> getFragments() {
        return listFragment;
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager asks for a position only when it has no fragment for it yet; a position
        // outside the list throws IndexOutOfBoundsException.
        return listFragment.get(position);
    }
}
