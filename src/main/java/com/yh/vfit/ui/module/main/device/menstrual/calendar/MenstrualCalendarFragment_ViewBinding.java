/*
 * Binds each annotated field of MenstrualCalendarFragment to its view in the inflated layout and
 * clears the fields again on unbind. The constructor looks up all ten views by id in source.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and names the field
 * in its message. unbind works once per binding: it drops the target reference first, so a second
 * call throws.
 */
package com.yh.vfit.ui.module.main.device.menstrual.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class MenstrualCalendarFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; it is null afterwards, which marks the binding as already cleared.
     */
    private MenstrualCalendarFragment target;

    /**
     * Must run on the UI thread after the layout is inflated, since every lookup searches source.
     */
    @UiThread
    public MenstrualCalendarFragment_ViewBinding(MenstrualCalendarFragment target, View source) {
        this.target = target;

        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_female_health_date, "field 'tv_date'", TextView.class);
        target.tv_sunday = Utils.findRequiredViewAsType(source, R.id.tv_female_health_sunday, "field 'tv_sunday'", TextView.class);
        target.tv_monday = Utils.findRequiredViewAsType(source, R.id.tv_female_health_monday, "field 'tv_monday'", TextView.class);
        target.tv_tuesday = Utils.findRequiredViewAsType(source, R.id.tv_female_health_tuesday, "field 'tv_tuesday'", TextView.class);
        target.tv_wednesday = Utils.findRequiredViewAsType(source, R.id.tv_female_health_wednesday, "field 'tv_wednesday'", TextView.class);
        target.tv_thursday = Utils.findRequiredViewAsType(source, R.id.tv_female_health_thursday, "field 'tv_thursday'", TextView.class);
        target.tv_friday = Utils.findRequiredViewAsType(source, R.id.tv_female_health_friday, "field 'tv_friday'", TextView.class);
        target.tv_saturday = Utils.findRequiredViewAsType(source, R.id.tv_female_health_saturday, "field 'tv_saturday'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_female_health_hint, "field 'tv_hint'", TextView.class);
        target.vp_female_health = Utils.findRequiredViewAsType(source, R.id.vp_female_health, "field 'vp_female_health'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before the views are cleared, so
        // the fragment no longer holds views after unbind.
        MenstrualCalendarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_date = null;
        target.tv_sunday = null;
        target.tv_monday = null;
        target.tv_tuesday = null;
        target.tv_wednesday = null;
        target.tv_thursday = null;
        target.tv_friday = null;
        target.tv_saturday = null;
        target.tv_hint = null;
        target.vp_female_health = null;
    }
}
