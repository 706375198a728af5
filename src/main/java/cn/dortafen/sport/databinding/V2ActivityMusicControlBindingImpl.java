/*
 * Creates the music-control binding by collecting the layout's views once into a slot array and
 * passing them, cast, to the base constructor. The layout has no variables, so binding state is
 * just a dirty flag. Construction calls invalidateAll, which sets the flag and requests a rebind,
 * and executeBindings later clears it.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

/**
 * Concrete binding for v2_activity_music_control. The layout declares no variables, so it only
 * finds views and keeps a dirty flag.
 */
public class V2ActivityMusicControlBindingImpl extends V2ActivityMusicControlBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 3 and the root takes slot 0, which is why mapBindings below
        // allocates 4 slots.
        sViewsWithIds.put(R.id.background_permission, 1);
        sViewsWithIds.put(R.id.tv_musicApp_name, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public V2ActivityMusicControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and places each view with a listed id at its
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2ActivityMusicControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: tvMusicAppName is the fourth base parameter but reads
        // bindings[2], the slot given to R.id.tv_musicApp_name.
        super(bindingComponent, root, 0
            , (com.ralravik.view.MyItemView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the marker tag used during mapping, then registers this binding on the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // The first pass is only scheduled here; executeBindings runs later and just resets the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and setting it is enough to make hasPendingBindings
                // return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that writes the flag, so the check sees a complete long
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so any id is answered true without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observables, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
