/*
 * Connects SportFragment's recycler view and start button to the layout, routes button clicks to
 * onClick, and undoes both in unbind so the views no longer point at the fragment.
 */
package com.yh.vfit.ui.module.main.sport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class SportFragment_ViewBinding implements Unbinder {
    private SportFragment target;

    private View ivSportStartView;

    @UiThread
    public SportFragment_ViewBinding(SportFragment target, View source) {
        this.target = target;

        target.rvSportType = Utils.findRequiredViewAsType(source, R.id.rv_sport_type, "field 'rvSportType'", RecyclerView.class);
        ivSportStartView = Utils.findRequiredView(source,R.id.iv_sport_start,"method 'onClick'");
        // The debouncing listener ignores clicks that arrive before the main thread has handled
        // the first, so a quick double tap cannot launch twice.
        ivSportStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SportFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvSportType = null;

        // Removing the listener drops the anonymous class that holds the fragment.
        ivSportStartView.setOnClickListener(null);
        ivSportStartView = null;
    }
}
