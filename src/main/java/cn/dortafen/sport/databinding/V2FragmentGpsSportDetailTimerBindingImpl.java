/*
 * Creates the concrete binding for v2_fragment_gps_sport_detail_timer. ViewDataBinding.mapBindings
 * fills fourteen slots: the root from its layout tag and the rest from the id map. The constructor
 * passes them to the superclass in its parameter order, then registers on the root and marks
 * itself dirty. Nothing is bound, so the dirty flag is the only state, and it is read and written
 * under this instance's lock.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

/**
 * Concrete binding for v2_fragment_gps_sport_detail_timer. The layout declares no variables, so it
 * only finds views and keeps a dirty flag.
 */
public class V2FragmentGpsSportDetailTimerBindingImpl extends V2FragmentGpsSportDetailTimerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 13, each used once; slot 0 is the root.
        sViewsWithIds.put(R.id.gps_sign_level, 1);
        sViewsWithIds.put(R.id.setting, 2);
        sViewsWithIds.put(R.id.gps_sport_top_view, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.ll_show_longpress_tip, 5);
        sViewsWithIds.put(R.id.tv_longpress_tip, 6);
        sViewsWithIds.put(R.id.map, 7);
        sViewsWithIds.put(R.id.restart, 8);
        sViewsWithIds.put(R.id.pause, 9);
        sViewsWithIds.put(R.id.stop, 10);
        sViewsWithIds.put(R.id.view_center, 11);
        sViewsWithIds.put(R.id.locked, 12);
        sViewsWithIds.put(R.id.unlocked, 13);
    }

    public V2FragmentGpsSportDetailTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = 13 ids + the root; the array must be long enough for the largest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private V2FragmentGpsSportDetailTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the superclass's field-name order, so they appear shuffled:
        // gpsSignLevel 1, gpsSportTopView 3, llShowLongpressTip 5, then locked 12, since
        // R.id.locked maps to 12. rootView gets slot 0, the root.
        super(bindingComponent, root, 0
            , (com.ralravik.view.GPSSignLevelView) bindings[1]
            , (com.ralravik.view.GpsSportTestInterfaceView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ralravik.view.roundprogressbtn.RoundProgressBtn) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[2]
            , (com.ralravik.view.roundprogressbtn.RoundProgressBtn) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[11]
            );
        // rootView holds slot 0. Clearing its tag drops the marker mapBindings read, and
        // setRootTag then stores this binding on the root.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L marks a pending pass; requestRebind schedules it rather than running
                // executeBindings now.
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
            // Nothing is stored for any id, and true is returned whatever the id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; clearing the flag makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
