/*
 * Small helpers over the activity's support FragmentManager: one finds the fragment currently
 * visible, and two toggle a fragment's visibility with a one-step transaction.
 */
package com.daltatix.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentUtil {

    public static Fragment getVisibleFragment(AppCompatActivity appCompatActivity) {
        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Returns the first visible fragment in the manager's list order, so when several are
        // visible only the earliest is found; null means none is visible.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * 显示 Fragment
     *
     * @param appCompatActivity
     * @param fragment
     */
    public static void showFragment(AppCompatActivity appCompatActivity, Fragment fragment) {
        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment);
        // commit schedules the change to run later on the main thread rather than at once, and it
        // throws if the activity has already saved its state.
        ft.commit();
    }


    /**
     * 隐藏 Fragment
     *
     * @param appCompatActivity
     * @param fragment
     */
    public static void hideFragment(AppCompatActivity appCompatActivity, Fragment fragment) {
        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragment);
        // Same pattern as showFragment; hiding keeps the fragment attached, so a later
        // showFragment can bring it back.
        ft.commit();
    }
}
