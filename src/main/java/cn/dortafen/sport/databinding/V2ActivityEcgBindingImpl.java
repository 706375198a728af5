/*
 * Builds the binding for the ECG activity layout from a four-slot array: the root found by its
 * tag, plus three views found by id. The private constructor passes the slots in superclass
 * parameter order. A dirty-flag word under the instance lock tracks whether a rebind is pending.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2ActivityEcgBindingImpl extends V2ActivityEcgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id slots start at 1 because slot 0, the root, is found by its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ecgChart, 1);
        sViewsWithIds.put(R.id.tv_heart, 2);
        sViewsWithIds.put(R.id.ecgbtn, 3);
    }

    public V2ActivityEcgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // A size of 4 covers slots 0 to 3 and must exceed the highest slot listed, which is 3.
        this(bindings, root, mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }
    private V2ActivityEcgBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingMap) {
        // The order is the superclass's: ecgChart is slot 1, ecgbtn slot 3, the root slot 0, and
        // tvHeart slot 2.
        super(bindings, root, 0
            , (com.seeker.luckychart.charts.ECGChartView) bindingMap[1]
            , (android.widget.TextView) bindingMap[3]
            , (android.widget.LinearLayout) bindingMap[0]
            , (android.widget.TextView) bindingMap[2]
            );
        // This clears the tag mapBindings used to find the root.
        this.rootView.setTag(null);
        // This stores the binding on the root view for later lookup from that view.
        setRootTag(root);
        // Runs last, leaving the flag at 1 so the first rebind is pending.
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
     * The flag is read under the writers' lock, so a value set on another thread is seen.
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
     * With nothing to bind from expressions, a rebind only resets the flag to 0.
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
