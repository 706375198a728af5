package com.yh.vfit.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Finds the fragment an activity shows now: the last added one that is visible (not hidden) and has
 * a view, so headless helpers (Glide's request manager fragment) are passed over.
 */
public class FragmentUtil {

    public static Fragment getCurrentFragment(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }
}
