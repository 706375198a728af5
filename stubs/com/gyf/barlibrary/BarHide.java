// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no registry serves: which system bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    /** Status bar and navigation bar both shown. */
    FLAG_SHOW_BAR,
    /** Status bar and navigation bar both hidden. */
    FLAG_HIDE_BAR,
    /** Only the navigation bar hidden. */
    FLAG_HIDE_NAVIGATION_BAR
}
