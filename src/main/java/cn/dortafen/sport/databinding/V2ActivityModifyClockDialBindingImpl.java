/*
 * Builds the clock-dial binding by walking the inflated tree once and collecting views into an
 * array. Slot 0 holds the root, and the other slots are numbered by sViewsWithIds. The views are
 * then handed to the base constructor. The layout has no variables or observables, so all binding
 * work reduces to one dirty flag: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

/**
 * Concrete binding for v2_activity_modify_clock_dial. The layout declares no variables, so it only
 * finds views and keeps a dirty flag.
 */
public class V2ActivityModifyClockDialBindingImpl extends V2ActivityModifyClockDialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids map to slots 1 through 7, so mapBindings is asked for 8 slots, which is the highest
     * slot plus one.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_watch_view, 1);
        sViewsWithIds.put(R.id.rv_color_choice, 2);
        sViewsWithIds.put(R.id.item_time_position, 3);
        sViewsWithIds.put(R.id.item_above_time, 4);
        sViewsWithIds.put(R.id.item_below_time, 5);
        sViewsWithIds.put(R.id.select_pic, 6);
        sViewsWithIds.put(R.id.tv_restore_watch, 7);
    }

    public V2ActivityModifyClockDialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor runs, so every cast below reads an
        // already-filled slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V2ActivityModifyClockDialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the base constructor's alphabetical parameters. For example,
        // itemAboveTime receives bindings[4], which is the view with R.id.item_above_time.
        super(bindingComponent, root, 0
            , (com.ralravik.view.MyItemView) bindings[4]
            , (com.ralravik.view.MyItemView) bindings[5]
            , (com.ralravik.view.MyItemView) bindings[3]
            , (com.ralravik.view.MyWatchCustomView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the layout tag that mapBindings relied on; setRootTag then stores this binding on
        // the root so it can be found from the view later.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used. The lock pairs with the ones in hasPendingBindings and
                // executeBindings, because a plain long write is not atomic in Java.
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
        // The layout declares no variables, so every id gets true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, a rebind only clears the pending state, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
