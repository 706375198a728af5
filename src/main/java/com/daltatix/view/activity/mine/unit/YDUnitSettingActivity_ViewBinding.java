/*
 * Connects the unit-setting activity to its layout for ButterKnife. The constructor finds each
 * unit view in the source view and stores it in the activity's field. It also attaches a
 * debouncing click listener that forwards to the matching length, weight or temperature handler.
 * The numbered view fields keep the clickable views so unbind can later detach their listeners.
 * unbind clears the activity's bound fields, removes the listeners and drops its own references; a
 * second call throws because target is already null.
 */
package com.daltatix.view.activity.mine.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class YDUnitSettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private YDUnitSettingActivity target;

    /**
     * Each of these fields holds one clickable unit view so unbind can remove its listener.
     */
    private View view2131297742;
    private View view2131297784;
    private View view2131297741;
    private View view2131297812;
    private View view2131297885;
    private View view2131297584;
    private View view2131297585;

    @UiThread
    public YDUnitSettingActivity_ViewBinding(YDUnitSettingActivity target) {
        // Uses the window's decor view as the search root, so every view is looked up in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YDUnitSettingActivity_ViewBinding(final YDUnitSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is not in the
        // layout; castView likewise throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_km, "field 'mKmTv' and method 'onLengthSettingClick'");
        target.mKmTv = Utils.castView(view, R.id.tv_km, "field 'mKmTv'", TextView.class);
        view2131297742 = view;
        // DebouncingOnClickListener ignores clicks that follow too soon after one it has already
        // handled, so a quick double tap gives one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLengthSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_miles, "field 'mMilesTv' and method 'onLengthSettingClick'");
        target.mMilesTv = Utils.castView(view, R.id.tv_miles, "field 'mMilesTv'", TextView.class);
        view2131297784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLengthSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kg, "field 'mKgTv' and method 'onWeightSettingClick'");
        target.mKgTv = Utils.castView(view, R.id.tv_kg, "field 'mKgTv'", TextView.class);
        view2131297741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeightSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pounds, "field 'mPoundsTv' and method 'onWeightSettingClick'");
        target.mPoundsTv = Utils.castView(view, R.id.tv_pounds, "field 'mPoundsTv'", TextView.class);
        view2131297812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeightSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stones, "field 'mStTv' and method 'onWeightSettingClick'");
        target.mStTv = Utils.castView(view, R.id.tv_stones, "field 'mStTv'", TextView.class);
        view2131297885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeightSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Centigrade, "field 'mCenTv' and method 'onTemperatureSettingClick'");
        target.mCenTv = Utils.castView(view, R.id.tv_Centigrade, "field 'mCenTv'", TextView.class);
        view2131297584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTemperatureSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Fahrenheit, "field 'mFaTv' and method 'onTemperatureSettingClick'");
        target.mFaTv = Utils.castView(view, R.id.tv_Fahrenheit, "field 'mFaTv'", TextView.class);
        view2131297585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTemperatureSettingClick(p0);
            }
        });

        // The root view has no click handler, so it is found and cast in one step and needs no
        // kept reference.
        target.mView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mView'",
                ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YDUnitSettingActivity target = this.target;
        // Guards against a second unbind, since target is null once the bindings are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so the activity no longer refers to the layout's views.
        target.mKmTv = null;
        target.mMilesTv = null;
        target.mKgTv = null;
        target.mPoundsTv = null;
        target.mStTv = null;
        target.mCenTv = null;
        target.mFaTv = null;
        target.mView = null;

        // Listeners are removed so the views no longer refer to the anonymous listeners, which
        // capture target.
        view2131297742.setOnClickListener(null);
        view2131297742 = null;
        view2131297784.setOnClickListener(null);
        view2131297784 = null;
        view2131297741.setOnClickListener(null);
        view2131297741 = null;
        view2131297812.setOnClickListener(null);
        view2131297812 = null;
        view2131297885.setOnClickListener(null);
        view2131297885 = null;
        view2131297584.setOnClickListener(null);
        view2131297584 = null;
        view2131297585.setOnClickListener(null);
        view2131297585 = null;
    }
}
