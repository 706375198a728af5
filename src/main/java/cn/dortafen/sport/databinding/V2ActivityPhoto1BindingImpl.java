/*
 * Concrete binding for the photo1 layout, with no variables or expressions to evaluate. Its public
 * constructor collects the views through mapBindings into six slots, and the private constructor
 * casts each slot and hands it to the parent in declaration order, then clears the root's tag and
 * schedules a first rebind. mDirtyFlags, guarded by the object's lock, is the only mutable state:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityPhoto1BindingImpl extends V2ActivityPhoto1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order differs from the parent's parameter order: ll_no_data takes slot 1 while
        // ll_data takes slot 3, so bindings[1] becomes llNoData and bindings[3] becomes llData.
        sViewsWithIds.put(R.id.ll_no_data, 1);
        sViewsWithIds.put(R.id.btnRetry, 2);
        sViewsWithIds.put(R.id.ll_data, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public V2ActivityPhoto1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root at index 0 and the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private V2ActivityPhoto1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.rootView.setTag(null);
        // setRootTag records this binding on the root once the binding's own tag on rootView has
        // been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty; requestRebind then asks the base class to run
                // executeBindings.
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
        // No variables exist for this layout, so any id returns true with no effect.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so a change never requests a rebind.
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
