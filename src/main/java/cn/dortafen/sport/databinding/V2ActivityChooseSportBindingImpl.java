/*
 * Binds the choose-sport layout, whose one id'd view is a RecyclerView under a LinearLayout root.
 * The public constructor maps the tree into a two-slot array. The private one casts slot 0 to the
 * root and slot 1 to the list and passes both up, then tags the root and marks the binding dirty.
 * Since there are no variables, the remaining methods only set, test and clear one dirty flag.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

/**
 * Concrete binding for v2_activity_choose_sport. The layout declares no variables, so it only finds
 * views and keeps a dirty flag.
 */
public class V2ActivityChooseSportBindingImpl extends V2ActivityChooseSportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sport_record_recyView, 1);
    }

    public V2ActivityChooseSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: slot 0 for the root and slot 1 for sport_record_recyView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private V2ActivityChooseSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // rootView came from bindings[0], so this clears the outermost view's tag.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only bit this binding uses; any non-zero value means a rebind is
                // pending.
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
        // Runs after requestRebind; with nothing to bind, it only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
