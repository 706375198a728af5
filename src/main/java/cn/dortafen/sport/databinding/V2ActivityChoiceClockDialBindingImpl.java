/*
 * Wires the views of one activity layout into a binding that holds six slots: the root plus five
 * views found by id. The public constructor fills the slot array through mapBindings, and the
 * private one passes the slots to the superclass in its parameter order. A dirty-flag word under
 * the instance lock tracks pending rebinds. It is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2ActivityChoiceClockDialBindingImpl extends V2ActivityChoiceClockDialBinding {

    /**
     * With no included layouts, mapBindings resolves only the root by its tag and the ids listed
     * below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is absent because the root is found by its tag, so the id slots run from 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_no_data, 1);
        sViewsWithIds.put(R.id.tv_nodata, 2);
        sViewsWithIds.put(R.id.btnRetry, 3);
        sViewsWithIds.put(R.id.ll_data, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public V2ActivityChoiceClockDialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // A size of 6 covers slots 0 to 5 and must exceed the highest slot listed above, which is
        // 5.
        this(bindings, root, mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }
    private V2ActivityChoiceClockDialBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingMap) {
        // Arguments follow the superclass order, btnRetry first, so bindingMap[3] leads, and slot
        // 0 becomes rootView.
        super(bindings, root, 0
            , (android.widget.Button) bindingMap[3]
            , (android.widget.LinearLayout) bindingMap[4]
            , (android.widget.LinearLayout) bindingMap[1]
            , (androidx.recyclerview.widget.RecyclerView) bindingMap[5]
            , (android.widget.LinearLayout) bindingMap[0]
            , (android.widget.TextView) bindingMap[2]
            );
        // This clears the tag that let mapBindings identify the root.
        this.rootView.setTag(null);
        // This stores the binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // This runs last, once all fields are set, leaving the flag at 1 so a first rebind is
        // pending.
        invalidateAll();
    }

    /**
     * The flag is overwritten with 1, and requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flag is read under the same lock as the writers, so a value set on another thread is
     * seen.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound from expressions, so a rebind only resets the flag to 0.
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
