/*
 * Concrete binding for the sos setting layout, with no variables or expressions. The public
 * constructor collects eight slots through mapBindings; two are taken from binding tags and six
 * from the id table. The private constructor casts them into the parent's fields, clears the tags
 * on both tagged views, records itself on the root and requests a first rebind. mDirtyFlags,
 * guarded by the object's lock, is the only mutable state shared by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivitySosSettingBindingImpl extends V2ActivitySosSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The table starts at 2 because slot 0, the root, and slot 1 are filled from binding tags
        // instead of ids; for example R.id.sw_remind maps to 4, so bindings[4] becomes swRemind.
        sViewsWithIds.put(R.id.item_title, 2);
        sViewsWithIds.put(R.id.item_subTitle, 3);
        sViewsWithIds.put(R.id.sw_remind, 4);
        sViewsWithIds.put(R.id.ll_sitting_time, 5);
        sViewsWithIds.put(R.id.textView8, 6);
        sViewsWithIds.put(R.id.tv_sitting_time, 7);
    }

    public V2ActivitySosSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 and 1 from tags, 2 through 7 from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V2ActivitySosSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // allLl fills slot 1 through its binding tag, so that tag is cleared here just like the
        // root's.
        this.allLl.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending work until executeBindings resets it to 0.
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
        // No variables exist, so every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this does, and it makes hasPendingBindings report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
