/*
 * Maps the seven identified views of the sport layout to slots 1 to 7 and its root LinearLayout to
 * slot 0. It then hands them, cast, to V2FragmentSportBinding's constructor. Only a dirty flag
 * remains, set by invalidateAll and cleared by executeBindings. No variables are bound, so the
 * views keep their inflated state.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2FragmentSportBindingImpl extends V2FragmentSportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes read in the private constructor. For example,
        // setting goes to slot 4, which is cast to XUIAlphaImageButton and passed sixth.
        sViewsWithIds.put(R.id.my_title, 1);
        sViewsWithIds.put(R.id.tv_gps_title, 2);
        sViewsWithIds.put(R.id.gps_sign_level, 3);
        sViewsWithIds.put(R.id.setting, 4);
        sViewsWithIds.put(R.id.btn_go_map, 5);
        sViewsWithIds.put(R.id.btn_choose_sport, 6);
        sViewsWithIds.put(R.id.view_type, 7);
    }

    public V2FragmentSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers slots 0 through 7, with slot 0 holding the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V2FragmentSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[6]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaTextView) bindings[5]
            , (com.ralravik.view.GPSSignLevelView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );

        // Drops the root's layout tag and records this binding on the root. invalidateAll then
        // sets the flag and requests the first rebind.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns true for any id without storing the value, so nothing reaches a view.
     */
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
