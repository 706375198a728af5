/*
 * Connects the views of its layout to the fields of V2ActivityGpsSportDetailBinding. A static
 * table gives each view id an array slot, and the library's mapBindings walks the inflated tree
 * and fills a 60-slot array by that table. The private constructor then casts each slot and passes
 * it to the parent constructor. The layout binds no variables and observes no fields, so the
 * binding cycle only tracks a dirty flag: invalidateAll raises it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2ActivityGpsSportDetailBindingImpl extends V2ActivityGpsSportDetailBinding  {

    /**
     * Null because no included layout needs a binding of its own, so mapBindings creates no child
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the array mapBindings returns; slot 0 is not
     * listed because the root view always goes there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 59 with no gaps, so with the root in slot 0 the array needs 60
        // entries. A new id needs a new slot here, a larger count in the public constructor and a
        // matching cast in the private one.
        sViewsWithIds.put(R.id.include_title_bar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.fl_map, 3);
        sViewsWithIds.put(R.id.map_layout, 4);
        sViewsWithIds.put(R.id.map_view_bg, 5);
        sViewsWithIds.put(R.id.tv_start_time, 6);
        sViewsWithIds.put(R.id.rl_length, 7);
        sViewsWithIds.put(R.id.length, 8);
        sViewsWithIds.put(R.id.tv_distance_unit, 9);
        sViewsWithIds.put(R.id.gps_sign_level, 10);
        sViewsWithIds.put(R.id.iv_speed_line, 11);
        sViewsWithIds.put(R.id.gps_summary_view, 12);
        sViewsWithIds.put(R.id.rl_heart_view, 13);
        sViewsWithIds.put(R.id.tv_heart_rate_title, 14);
        sViewsWithIds.put(R.id.tv_heart_rate_unit, 15);
        sViewsWithIds.put(R.id.tv_avg_heart_num, 16);
        sViewsWithIds.put(R.id.tv_max_heart_num, 17);
        sViewsWithIds.put(R.id.fl_linechart, 18);
        sViewsWithIds.put(R.id.home_lineChart, 19);
        sViewsWithIds.put(R.id.tv_heart_no_data, 20);
        sViewsWithIds.put(R.id.heart_pieChart, 21);
        sViewsWithIds.put(R.id.iv_cicle_bg_level1, 22);
        sViewsWithIds.put(R.id.tv_title_level1, 23);
        sViewsWithIds.put(R.id.tv_result_level1, 24);
        sViewsWithIds.put(R.id.iv_cicle_bg_level2, 25);
        sViewsWithIds.put(R.id.tv_title_level2, 26);
        sViewsWithIds.put(R.id.tv_result_level2, 27);
        sViewsWithIds.put(R.id.iv_cicle_bg_level3, 28);
        sViewsWithIds.put(R.id.tv_title_level3, 29);
        sViewsWithIds.put(R.id.tv_result_level3, 30);
        sViewsWithIds.put(R.id.iv_cicle_bg_level4, 31);
        sViewsWithIds.put(R.id.tv_title_level4, 32);
        sViewsWithIds.put(R.id.tv_result_level4, 33);
        sViewsWithIds.put(R.id.iv_cicle_bg_level5, 34);
        sViewsWithIds.put(R.id.tv_title_level5, 35);
        sViewsWithIds.put(R.id.tv_result_level5, 36);
        sViewsWithIds.put(R.id.rl_pace_view, 37);
        sViewsWithIds.put(R.id.tv_pace_title, 38);
        sViewsWithIds.put(R.id.tv_pace_unit, 39);
        sViewsWithIds.put(R.id.tv_avg_pace_num, 40);
        sViewsWithIds.put(R.id.tv_max_pace_num, 41);
        sViewsWithIds.put(R.id.fl_pace, 42);
        sViewsWithIds.put(R.id.pace_lineChart, 43);
        sViewsWithIds.put(R.id.tv_pace_no_data, 44);
        sViewsWithIds.put(R.id.gps_pace_view, 45);
        sViewsWithIds.put(R.id.rl_cadence_view, 46);
        sViewsWithIds.put(R.id.tv_cadence_title, 47);
        sViewsWithIds.put(R.id.tv_cadence_unit, 48);
        sViewsWithIds.put(R.id.tv_avg_cadence_num, 49);
        sViewsWithIds.put(R.id.tv_max_cadence_num, 50);
        sViewsWithIds.put(R.id.cadence_lineChart, 51);
        sViewsWithIds.put(R.id.tv_cadence_no_data, 52);
        sViewsWithIds.put(R.id.rl_stride_view, 53);
        sViewsWithIds.put(R.id.tv_stride_title, 54);
        sViewsWithIds.put(R.id.tv_stride_unit, 55);
        sViewsWithIds.put(R.id.tv_avg_stride_num, 56);
        sViewsWithIds.put(R.id.tv_max_stride_num, 57);
        sViewsWithIds.put(R.id.stride_lineChart, 58);
        sViewsWithIds.put(R.id.tv_stride_no_data, 59);
    }

    /**
     * Starts at -1L, all bits set, so the binding already counts as pending before the constructor
     * calls invalidateAll; afterwards only 0x1L or 0 are ever stored, and 0 means nothing is
     * pending.
     */
    private long mDirtyFlags = -1L;
    /**
     * The count 60 is the highest slot, 59, plus one; a smaller count leaves no array index for
     * the higher slots.
     */
    public V2ActivityGpsSportDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument must name the slot its view got in sViewsWithIds, because the parent takes
     * views in its own parameter order, not by slot. For example, the first argument is
     * bindings[51], the slot given to R.id.cadence_lineChart, cast to LineChart. The slot-0 root
     * LinearLayout is the 26th argument. A view of the wrong type throws ClassCastException as
     * soon as the binding is built.
     */
    private V2ActivityGpsSportDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[51]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[42]
            , (com.ralravik.view.paceview.GpsPaceView) bindings[45]
            , (android.widget.TextView) bindings[10]
            , (com.ralravik.view.gpssportdetailview.GpsSportDetailSummaryView) bindings[12]
            , (com.github.mikephil.charting.charts.PieChart) bindings[21]
            , (com.github.mikephil.charting.charts.LineChart) bindings[19]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[11]
            , (com.ralravik.view.DinFontTextView) bindings[8]
            , (com.talsaro.v2.gps.map.MapLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (com.github.mikephil.charting.charts.LineChart) bindings[43]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[2]
            , (com.github.mikephil.charting.charts.LineChart) bindings[58]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (com.ralravik.view.DinFontTextView) bindings[6]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            );
        // rootView is the slot-0 LinearLayout, and clearing its tag removes the layout marker that
        // mapBindings has already read.
        this.rootView.setTag(null);
        // Stores this binding on the root view, so looking the binding up from that view later
        // returns this instance.
        setRootTag(root);
        // Runs last, so the first rebind it schedules sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock, so invalidateAll,
        // hasPendingBindings and executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value covers both the initial -1L and the 0x1L set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
