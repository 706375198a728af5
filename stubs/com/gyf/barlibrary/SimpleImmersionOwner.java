// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no registry serves: a screen that sets up its own bars.
package com.gyf.barlibrary;

public interface SimpleImmersionOwner {
    /** Sets up the system bars for this screen (normally with ImmersionBar.with(this)...init()). */
    void initImmersionBar();

    /** Whether initImmersionBar should run for this screen. */
    boolean immersionBarEnabled();
}
