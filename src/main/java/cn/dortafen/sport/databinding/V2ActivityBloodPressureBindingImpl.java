/*
 * Builds the typed view references for the blood pressure screen's layout. The public constructor
 * walks the inflated tree once with mapBindings. The private one casts each array slot to its view
 * type and passes them all up; the binding then tags the root and marks itself dirty. Because the
 * layout has no variables, invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear one dirty flag under the object's lock, and executeBindings writes to no view.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

/**
 * Concrete binding for v2_activity_blood_pressure. The layout declares no variables, so it only
 * finds views and keeps a dirty flag.
 */
public class V2ActivityBloodPressureBindingImpl extends V2ActivityBloodPressureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot in the bindings array; slot 0 belongs to the root, so these 12
        // ids fill slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fl_rootview, 2);
        sViewsWithIds.put(R.id.top_recycleview, 3);
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.iv_pre_day, 5);
        sViewsWithIds.put(R.id.tv_time_title, 6);
        sViewsWithIds.put(R.id.iv_anext_day, 7);
        sViewsWithIds.put(R.id.ll_tv_start, 8);
        sViewsWithIds.put(R.id.xtvStart, 9);
        sViewsWithIds.put(R.id.tv_gone, 10);
        sViewsWithIds.put(R.id.sport_record_recyView, 11);
        sViewsWithIds.put(R.id.iv_nodata, 12);
    }

    public V2ActivityBloodPressureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 is the 12 id slots plus the root, and it must stay one more than the
        // largest slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private V2ActivityBloodPressureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not the slot numbers:
        // bindings[0], the outer LinearLayout, goes in eighth place. The leading 0 is the count of
        // observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the root's tag once mapBindings has used it to find the view.
        this.rootView.setTag(null);
        // Stores this binding on the root view so a later lookup of that view returns the same
        // binding.
        setRootTag(root);
        // Lowers the flag from its all-ones start value to 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, returning true whatever is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so a change can never
        // request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write to views; clearing the flag is what
            // makes hasPendingBindings turn false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
