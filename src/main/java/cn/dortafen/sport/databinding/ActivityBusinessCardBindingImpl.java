/*
 * Finds the ten text views and the root layout of activity_business_card, hands them to the base
 * binding, and then tracks one dirty bit. mapBindings fills an array from the id-to-slot table,
 * and the private constructor casts each slot into the base constructor. invalidateAll marks the
 * binding dirty and asks for a rebind, whose executeBindings only clears the flag.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

/**
 * Concrete binding for activity_business_card. The layout declares no variables, so it only finds
 * views and keeps a dirty flag.
 */
public class ActivityBusinessCardBindingImpl extends ActivityBusinessCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the array that mapBindings fills; slot 0 is the root, so slots
        // run 1 to 10 and the array needs 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_business_card_person, 1);
        sViewsWithIds.put(R.id.tv_business_card_we_char, 2);
        sViewsWithIds.put(R.id.tv_business_card_qq, 3);
        sViewsWithIds.put(R.id.tv_business_card_whats_app, 4);
        sViewsWithIds.put(R.id.tv_business_card_facebook, 5);
        sViewsWithIds.put(R.id.tv_business_card_twitterh, 6);
        sViewsWithIds.put(R.id.tv_business_card_instagram, 7);
        sViewsWithIds.put(R.id.tv_business_card_other, 8);
        sViewsWithIds.put(R.id.tv_health, 9);
        sViewsWithIds.put(R.id.tv_nucleic, 10);
    }

    public ActivityBusinessCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by index, not in order: the second argument is slot 5, the
        // R.id.tv_business_card_facebook view, so a slot changed in the table above must be
        // changed here too.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the root's plain tag, then setRootTag attaches this binding to the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single bit, so hasPendingBindings
                // reports true until executeBindings runs.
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
