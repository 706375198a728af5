// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no registry serves. Draws the activity's content
// behind a transparent status bar, pads (or pushes down) the given title views by the status bar's height,
// and applies dark status-bar icons, full-screen layout and hidden bars through the window's system-UI flags.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ImmersionBar {

    /** Views already moved by the status bar's height, so repeated init() calls move them only once. */
    private static final Map<View, Boolean> PADDED = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());
    private static final Map<View, Boolean> MARGINED = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

    private final Activity activity;
    private final Fragment fragment;

    private final List<Object> titleBars = new ArrayList<>();
    private final List<Object> titleBarMarginTops = new ArrayList<>();

    private boolean statusBarDarkFont;
    private boolean fullScreen;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Fragment is not attached to an activity");
        }
        return new ImmersionBar(activity, fragment);
    }

    /** Pads the view's top by the status bar's height (a fixed height grows by the same amount). */
    public ImmersionBar titleBar(View view) {
        if (view != null && !titleBars.contains(view)) {
            titleBars.add(view);
        }
        return this;
    }

    /** Same as titleBar(View), for the view with this id in the fragment's or activity's layout. */
    public ImmersionBar titleBar(int viewId) {
        if (!titleBars.contains(viewId)) {
            titleBars.add(viewId);
        }
        return this;
    }

    /** Pushes the view down by the status bar's height through its top margin. */
    public ImmersionBar titleBarMarginTop(View view) {
        if (view != null && !titleBarMarginTops.contains(view)) {
            titleBarMarginTops.add(view);
        }
        return this;
    }

    public ImmersionBar titleBarMarginTop(int viewId) {
        if (!titleBarMarginTops.contains(viewId)) {
            titleBarMarginTops.add(viewId);
        }
        return this;
    }

    /** Dark status-bar icons (for light title bars). */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        this.statusBarDarkFont = dark;
        return this;
    }

    /** Content also goes behind the navigation bar, which becomes transparent. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide == null ? BarHide.FLAG_SHOW_BAR : barHide;
        return this;
    }

    /** Applies the settings to the window and the title views. */
    public void init() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (fullScreen) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        switch (barHide) {
            case FLAG_HIDE_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            default:
                break;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        int statusBarHeight = getStatusBarHeight(activity);
        for (Object item : titleBars) {
            View view = resolve(item);
            if (view == null || PADDED.containsKey(view)) {
                continue;
            }
            PADDED.put(view, Boolean.TRUE);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                view.setLayoutParams(lp);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        for (Object item : titleBarMarginTops) {
            View view = resolve(item);
            if (view == null || MARGINED.containsKey(view)) {
                continue;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                MARGINED.put(view, Boolean.TRUE);
                ((ViewGroup.MarginLayoutParams) lp).topMargin += statusBarHeight;
                view.setLayoutParams(lp);
            }
        }
    }

    /** Forgets this setup's views (the window keeps the flags it has). */
    public void destroy() {
        titleBars.clear();
        titleBarMarginTops.clear();
    }

    /** Whether the screen keeps part of the display for an on-screen navigation bar. */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null || activity.getWindowManager() == null) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return real.widthPixels - usable.widthPixels > 0 || real.heightPixels - usable.heightPixels > 0;
    }

    private View resolve(Object item) {
        if (item instanceof View) {
            return (View) item;
        }
        int id = (Integer) item;
        View view = null;
        if (fragment != null && fragment.getView() != null) {
            view = fragment.getView().findViewById(id);
        }
        if (view == null) {
            view = activity.findViewById(id);
        }
        return view;
    }

    private static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
