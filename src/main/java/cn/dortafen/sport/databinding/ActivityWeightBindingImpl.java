/*
 * Builds the binding object for the weight screen. mapBindings walks the inflated tree once into a
 * slot array, and the private constructor hands each slot, cast to its view type, to the
 * superclass. sViewsWithIds is the only table that tells mapBindings where each view id goes, so a
 * view added to the layout needs an entry and a larger array size. The one piece of mutable state
 * is mDirtyFlags, which invalidateAll sets to 1 and executeBindings clears.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

/**
 * Concrete binding for activity_weight. The layout declares no variables, so it only finds views
 * and keeps a dirty flag.
 */
public class ActivityWeightBindingImpl extends ActivityWeightBinding {

    /**
     * There are no include entries for this layout, so mapBindings gets null and resolves only
     * plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns. Slots run from 1 to 14
        // and slot 0 holds the layout root, so the array size passed below is 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fl_rootview, 2);
        sViewsWithIds.put(R.id.top_recycleview, 3);
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.iv_pre_day, 5);
        sViewsWithIds.put(R.id.tv_time_title, 6);
        sViewsWithIds.put(R.id.iv_anext_day, 7);
        // For example, tv_weight lands in slot 8, and the private constructor casts slot 8 to
        // TextView and passes it as the last argument.
        sViewsWithIds.put(R.id.tv_weight, 8);
        sViewsWithIds.put(R.id.tv_rate, 9);
        sViewsWithIds.put(R.id.ll_target_management, 10);
        sViewsWithIds.put(R.id.tv_target_management, 11);
        sViewsWithIds.put(R.id.tv_manual_input, 12);
        sViewsWithIds.put(R.id.tv_gone, 13);
        sViewsWithIds.put(R.id.sport_record_recyView, 14);
    }

    /**
     * mapBindings fills the slot array before the private constructor runs. The call sits inside
     * this(...) because Java allows no statement before that call.
     */
    public ActivityWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not slot order: slot 7
        // comes before slot 5, and the root in slot 0 comes seventh. Each cast must match the
        // view's class in the layout, or inflation throws ClassCastException. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag on the inherited rootView. setRootTag then records this binding on root,
        // so the view can be mapped back to it later.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag means pending, including the all-ones starting value. So this returns true
     * from construction until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so nothing is stored and every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero local fields nothing is observed, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply. Binding only clears the flag, under the same lock that
     * invalidateAll and hasPendingBindings take.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
