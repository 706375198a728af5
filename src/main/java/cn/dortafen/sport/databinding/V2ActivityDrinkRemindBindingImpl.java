/*
 * Connects the drink-remind layout's views to its binding through a 13-slot array. Slot 0 is the
 * root and slot 1 a tagged LinearLayout, while slots 2 to 12 are views found by id. The public
 * constructor fills the array with mapBindings, and the private one forwards the slots in
 * superclass parameter order. A dirty-flag word under the instance lock tracks pending rebinds:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2ActivityDrinkRemindBindingImpl extends V2ActivityDrinkRemindBinding {

    /**
     * With no included layouts, only tags and the ids below are resolved.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are absent here because mapBindings finds the root and allLl by their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_title, 2);
        sViewsWithIds.put(R.id.item_subTitle, 3);
        sViewsWithIds.put(R.id.sw_remind, 4);
        sViewsWithIds.put(R.id.ll_start_time, 5);
        sViewsWithIds.put(R.id.textView10, 6);
        sViewsWithIds.put(R.id.tv_start_time, 7);
        sViewsWithIds.put(R.id.ll_end_time, 8);
        sViewsWithIds.put(R.id.tv_end_time, 9);
        sViewsWithIds.put(R.id.ll_sitting_time, 10);
        sViewsWithIds.put(R.id.textView8, 11);
        sViewsWithIds.put(R.id.tv_sitting_time, 12);
    }

    public V2ActivityDrinkRemindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // A size of 13 covers slots 0 to 12 and must exceed the highest slot used, which is 12.
        this(bindings, root, mapBindings(bindings, root, 13, sIncludes, sViewsWithIds));
    }
    private V2ActivityDrinkRemindBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingMap) {
        // The order is the superclass's, not the slot order: allLl gets bindingMap[1],
        // itemSubTitle gets [3], and itemTitle gets [2].
        super(bindings, root, 0
            , (android.widget.LinearLayout) bindingMap[1]
            , (android.widget.TextView) bindingMap[3]
            , (android.widget.TextView) bindingMap[2]
            , (android.widget.LinearLayout) bindingMap[8]
            , (android.widget.LinearLayout) bindingMap[10]
            , (android.widget.LinearLayout) bindingMap[5]
            , (android.widget.LinearLayout) bindingMap[0]
            , (android.widget.Switch) bindingMap[4]
            , (android.widget.TextView) bindingMap[6]
            , (android.widget.TextView) bindingMap[11]
            , (android.widget.TextView) bindingMap[9]
            , (android.widget.TextView) bindingMap[12]
            , (android.widget.TextView) bindingMap[7]
            );
        // This clears the tag mapBindings used to find allLl; the next line clears the root's tag.
        this.allLl.setTag(null);
        this.rootView.setTag(null);
        // This stores the binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // This comes after every field is set and leaves the flag at 1, so the first rebind is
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
     * The flag is read under the writers' lock, so a value set on another thread is visible.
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
     * With no expressions to evaluate, a rebind only clears the flag.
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
