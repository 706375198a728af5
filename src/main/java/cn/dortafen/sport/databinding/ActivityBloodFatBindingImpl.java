/*
 * Implements the blood-fat binding with no variables or expressions. A static table maps view ids
 * to slots in a 14-entry array. The constructor has mapBindings walk the view tree to fill that
 * array, then hands each slot to the parent as a typed field. After that, binding work reduces to
 * keeping one dirty flag: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class ActivityBloodFatBindingImpl extends ActivityBloodFatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slots 0 and 1 have no entry
        // here; the constructor clears their tags after mapping.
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
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityBloodFatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: slot 0 for the root, slot 1 for mboundView1, and slots 2 to 13
        // from sViewsWithIds. Adding an id without raising this count would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBloodFatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields and gives each slot to the parameter at the same position, for
        // example slot 8 to ivAnextDay and slot 0 to rootView. Changing an index swaps views or
        // makes a cast fail.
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
        // mboundView1 is kept only here, with no public field. Its tag and the root's tag are
        // cleared once mapping is done.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind is requested right away.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
