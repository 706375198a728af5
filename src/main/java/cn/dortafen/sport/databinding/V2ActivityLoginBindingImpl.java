/*
 * Binds the login layout's views, each of which is listed by id. The public constructor collects
 * 27 views with mapBindings into an array. The private one passes 26 of them to
 * V2ActivityLoginBinding, keeps the root ScrollView in its own field and calls invalidateAll. A
 * dirty flag guarded by the object's lock is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, which updates no views.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2ActivityLoginBindingImpl extends V2ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the bindings array, from 1 to 26; slot 0 is left for the root,
        // which mapBindings finds by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bt_exit, 1);
        sViewsWithIds.put(R.id.tv_skip, 2);
        sViewsWithIds.put(R.id.tv_login_login, 3);
        sViewsWithIds.put(R.id.iv_mail_icon, 4);
        sViewsWithIds.put(R.id.et_login_email, 5);
        sViewsWithIds.put(R.id.view_login_downline, 6);
        sViewsWithIds.put(R.id.iv_pwd_icon, 7);
        sViewsWithIds.put(R.id.et_login_pwd, 8);
        sViewsWithIds.put(R.id.bt_openclosepwd, 9);
        sViewsWithIds.put(R.id.view_pwd_downline, 10);
        sViewsWithIds.put(R.id.tv_forgetpwd, 11);
        sViewsWithIds.put(R.id.tv_lost_pws, 12);
        sViewsWithIds.put(R.id.bt_login, 13);
        sViewsWithIds.put(R.id.ll_login_joinnow, 14);
        sViewsWithIds.put(R.id.tv_login_joinnow0, 15);
        sViewsWithIds.put(R.id.tv_login_joinnow, 16);
        sViewsWithIds.put(R.id.tv_regwelcome_policy, 17);
        sViewsWithIds.put(R.id.view_orloginwith_left, 18);
        sViewsWithIds.put(R.id.tv_orloginwith, 19);
        sViewsWithIds.put(R.id.view_orloginwith_right, 20);
        sViewsWithIds.put(R.id.gl_otherlogin, 21);
        sViewsWithIds.put(R.id.ll_login_three, 22);
        sViewsWithIds.put(R.id.bt_login_wechat, 23);
        sViewsWithIds.put(R.id.bt_login_facebook, 24);
        sViewsWithIds.put(R.id.bt_login_google, 25);
        sViewsWithIds.put(R.id.pb_logining, 26);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public V2ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 slots hold the root at index 0 plus the 26 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private V2ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, so the slot for each argument comes
        // from the map above; for example, btLogin takes slot 13 because bt_login was put at 13.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[10]
            );
        // The root ScrollView has no field in the base class, so it is held here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate the root, before setRootTag attaches this
        // binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit, and requestRebind is called only after the lock is
                // released.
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
            // Accepts any id, keeps nothing and reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
