/*
 * Holds typed references to the views of one inflated activity layout, so screen code can reach
 * them without looking them up by id. The public constructor has mapBindings walk the inflated
 * tree once into a 13-slot array. The private constructor then hands those slots to the superclass
 * and keeps slot 1 for itself. A single dirty-flag word, read and written under the instance lock,
 * records whether a rebind is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2ActivityBloodSugarBindingImpl extends V2ActivityBloodSugarBinding {

    /**
     * There are no included layouts, so mapBindings receives null here and resolves only the root,
     * the tagged child and the ids listed below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This maps each view id to its slot in the binding array. Slots 0 and 1 are absent
        // because mapBindings finds the root and the one bound child by their tags, so the listed
        // slots start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.fl_rootview, 3);
        sViewsWithIds.put(R.id.top_recycleview, 4);
        sViewsWithIds.put(R.id.ll_time, 5);
        sViewsWithIds.put(R.id.iv_pre_day, 6);
        sViewsWithIds.put(R.id.tv_time_title, 7);
        sViewsWithIds.put(R.id.iv_anext_day, 8);
        sViewsWithIds.put(R.id.xtvStart, 9);
        sViewsWithIds.put(R.id.tv_gone, 10);
        sViewsWithIds.put(R.id.sport_record_recyView, 11);
        sViewsWithIds.put(R.id.iv_nodata, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public V2ActivityBloodSugarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // The array size of 13 gives slots 0 to 12. It must be greater than every slot number used
        // above, the highest of which is 12.
        this(bindings, root, mapBindings(bindings, root, 13, sIncludes, sViewsWithIds));
    }
    private V2ActivityBloodSugarBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingMap) {
        // The arguments follow the superclass constructor's parameter order, not slot order; for
        // example, bindingMap[8] goes in third place. The 0 means no observable fields are
        // tracked.
        super(bindings, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindingMap[2]
            , (android.widget.FrameLayout) bindingMap[3]
            , (android.widget.ImageView) bindingMap[8]
            , (android.widget.ImageView) bindingMap[12]
            , (android.widget.ImageView) bindingMap[6]
            , (android.widget.LinearLayout) bindingMap[5]
            , (android.widget.LinearLayout) bindingMap[0]
            , (androidx.recyclerview.widget.RecyclerView) bindingMap[11]
            , (androidx.recyclerview.widget.RecyclerView) bindingMap[4]
            , (android.widget.TextView) bindingMap[10]
            , (android.widget.TextView) bindingMap[7]
            , (android.widget.TextView) bindingMap[9]
            );
        // Slot 1 is found by its tag rather than an id, and it is kept here instead of being
        // passed to the superclass.
        this.mboundView1 = (android.widget.LinearLayout) bindingMap[1];
        // This clears the tag that let mapBindings find slot 1; the next line does the same for
        // the root.
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        // This stores the binding on the root view, so a later lookup of the binding from that
        // view returns this instance.
        setRootTag(root);
        // This must run after the fields above are set. It makes hasPendingBindings report true
        // until the first rebind.
        invalidateAll();
    }

    /**
     * The flag is overwritten with 1 rather than OR-ed, and requestRebind then schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flag is read under the same lock its writers use, so a value set on another thread is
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
     * With no expressions to evaluate, a rebind only clears the flag. After it, hasPendingBindings
     * returns false until invalidateAll runs again.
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
