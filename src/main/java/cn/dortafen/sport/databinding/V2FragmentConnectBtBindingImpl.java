/*
 * Supplies the concrete binding for v2_fragment_connect_bt. The public constructor has mapBindings
 * fill a thirteen-slot array: slot 0 is the root LinearLayout and slots 1 to 12 come from the id
 * table built in the static block. The private constructor then casts each slot into the parent's
 * fields. The layout has no variables or expressions, so the dirty-flag cycle, where invalidateAll
 * sets a bit and executeBindings clears it, only records whether a rebind was requested and never
 * changes a view.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2FragmentConnectBtBindingImpl extends V2FragmentConnectBtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These numbers must match the
        // indexes cast in the private constructor, e.g. R.id.cancelButton goes to 12, and
        // bindings[12] becomes the cancelButton argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stateDescription, 1);
        sViewsWithIds.put(R.id.scanLayout, 2);
        sViewsWithIds.put(R.id.radarView, 3);
        sViewsWithIds.put(R.id.centerIcon, 4);
        sViewsWithIds.put(R.id.deviceIcon1, 5);
        sViewsWithIds.put(R.id.deviceIcon2, 6);
        sViewsWithIds.put(R.id.deviceIcon3, 7);
        sViewsWithIds.put(R.id.deviceName1, 8);
        sViewsWithIds.put(R.id.deviceName2, 9);
        sViewsWithIds.put(R.id.deviceName3, 10);
        sViewsWithIds.put(R.id.pairLayout, 11);
        sViewsWithIds.put(R.id.cancelButton, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public V2FragmentConnectBtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root at index 0 plus the twelve ids above. sIncludes is null
        // because nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private V2FragmentConnectBtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, not slot order. The 0
        // means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (com.ralravik.view.RadarDiffuseView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root LinearLayout has no public field in the parent, so it is kept privately here,
        // and its tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come last, after every field is set. It marks the binding dirty and requests the
        // first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately. It
                // overwrites the all-ones value the field starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a concurrent invalidate or execute is
            // seen consistently.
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
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no expression writes to any view.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change. With a local field count of 0 there is nothing observed
        // that could trigger a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
