/*
 * Builds ActivityStressBinding from an inflated view tree. mapBindings walks the tree and fills an
 * 18-slot array, using the id table from the static block, and the private constructor casts each
 * slot into the parent's fields. The layout has no variables or observed fields, so the rebind
 * cycle only changes mDirtyFlags. invalidateAll sets the flag and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class ActivityStressBindingImpl extends ActivityStressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for that table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.fl_rootview, 3);
        sViewsWithIds.put(R.id.tv_stress_range_one, 4);
        sViewsWithIds.put(R.id.tv_stress_range_two, 5);
        sViewsWithIds.put(R.id.tv_stress_range_three, 6);
        sViewsWithIds.put(R.id.tv_stress_range_four, 7);
        sViewsWithIds.put(R.id.tv_stress_range_five, 8);
        sViewsWithIds.put(R.id.top_recycleview, 9);
        sViewsWithIds.put(R.id.ll_time, 10);
        sViewsWithIds.put(R.id.iv_pre_day, 11);
        sViewsWithIds.put(R.id.tv_time_title, 12);
        sViewsWithIds.put(R.id.iv_anext_day, 13);
        sViewsWithIds.put(R.id.tvStart, 14);
        sViewsWithIds.put(R.id.tv_gone, 15);
        sViewsWithIds.put(R.id.sport_record_recyView, 16);
        sViewsWithIds.put(R.id.iv_nodata, 17);
    }
    // views
    private final android.widget.LinearLayout mboundView1;

    public ActivityStressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root at 0, mboundView1 at 1, and sixteen views with ids at 2 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityStressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing is observed. Each argument uses the slot given in
        // sViewsWithIds; for example R.id.iv_anext_day maps to 13, so bindings[13] becomes
        // ivAnextDay.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tags that mapBindings used to find these two views.
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view returns it
        // instead of mapping the tree again.
        setRootTag(root);
        // Runs last, once every field is set, so the first scheduled executeBindings sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this narrows it to the single bit in use,
                // since there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, after which hasPendingBindings returns false; no view is
            // updated because the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
