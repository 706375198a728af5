/*
 * Builds ActivityUricAcidBinding from an inflated view tree. mapBindings fills a 14-slot array
 * using the id table in the static block, and the private constructor casts each slot into the
 * parent's fields. No variables or observed fields exist, so the rebind cycle only sets and clears
 * mDirtyFlags, and hasPendingBindings reports whether it is non-zero.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class ActivityUricAcidBindingImpl extends ActivityUricAcidBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.fl_rootview, 3);
        sViewsWithIds.put(R.id.top_recycleview, 4);
        sViewsWithIds.put(R.id.ll_time, 5);
        sViewsWithIds.put(R.id.iv_pre_day, 6);
        sViewsWithIds.put(R.id.tv_time_title, 7);
        sViewsWithIds.put(R.id.iv_anext_day, 8);
        sViewsWithIds.put(R.id.ll_tv_start, 9);
        sViewsWithIds.put(R.id.xtvStart, 10);
        sViewsWithIds.put(R.id.tv_gone, 11);
        sViewsWithIds.put(R.id.sport_record_recyView, 12);
        sViewsWithIds.put(R.id.iv_nodata, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView1;

    public ActivityUricAcidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots: root at 0, mboundView1 at 1, and twelve views with ids at 2 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUricAcidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot from sViewsWithIds; for example R.id.xtvStart maps to 10, so
        // bindings[10] becomes xtvStart.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Removes the tags that mapBindings used to find these views.
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        // Attaches this binding to the root so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-bits-set starting value to the one flag in use.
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
        // Stores nothing and reports true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state; no view changes, because there are no
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
