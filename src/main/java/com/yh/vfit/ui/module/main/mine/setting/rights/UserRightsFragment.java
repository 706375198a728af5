/*
 * Drives the user-rights screen as a sequence of panels switched by visibility: an action list, a
 * warning hint with an OK button, a password field, and a success message. Tapping clear data or
 * clear account records the choice in title and shows the hint. OK then walks forward through the
 * panels and back walks them in reverse. For login-type users the password is checked locally
 * before a confirm dialog, and confirming calls the presenter. Success callbacks either show the
 * success panel or log out at once. The host must be MineActivity, whose title and logout this
 * code drives.
 */
package com.yh.vfit.ui.module.main.mine.setting.rights;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.ConfirmDialog;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

public class UserRightsFragment extends BaseImmersiveFragment<UserRightsPresenter> implements UserRightsContract.IUserRightsView, ConfirmDialog.OnConfirmListener {
    @BindView(R.id.linear_user_rights_select)
    LinearLayout linearUserRightsSelect;
    @BindView(R.id.tv_user_rights_hint)
    TextView tvUserRightsHint;
    @BindView(R.id.et_user_rights_password)
    MyEditText etUserRightsPassword;
    @BindView(R.id.cb_user_rights_password_visibility)
    CheckBox cbUserRightsPasswordVisibility;
    @BindView(R.id.fl_user_rights_password)
    FrameLayout flUserRightsPassword;
    @BindView(R.id.tv_user_rights_success)
    TextView tvUserRightsSuccess;
    @BindView(R.id.bt_user_rights_ok)
    MyButton btUserRightsOk;

    /**
     * Host activity captured in initView; every later title change, dialog and logout goes through
     * it.
     */
    private MineActivity mineActivity;
    /**
     * String resource id of the chosen action, clear_data or clear_account. It stays 0 until a
     * choice is made, and both the dialog text and onConfirm branch on it.
     */
    private int title;

    @Override
    public void initView() {
        mineActivity = (MineActivity) getActivity();
        if (mineActivity == null || mineActivity.isFinishing()) {
            return;
        }
        mineActivity.setTitleRes(R.string.user_rights);
    }

    @Override
    public void goBack() {
        // Back is resolved by whichever panel is visible, checked from the list outward. With the
        // list open, back leaves the screen; with the hint open, it returns to the list; with the
        // password field open, it returns to the hint and wipes the typed password. When only the
        // success message shows, no branch matches and back does nothing.
        if (this.linearUserRightsSelect.getVisibility() == View.VISIBLE) {
            super.goBack();
        } else if (this.tvUserRightsHint.getVisibility() == View.VISIBLE) {
            this.mineActivity.setTitleRes(R.string.user_rights);
            this.tvUserRightsHint.setVisibility(View.GONE);
            this.btUserRightsOk.setVisibility(View.GONE);
            this.linearUserRightsSelect.setVisibility(View.VISIBLE);
        } else if (this.flUserRightsPassword.getVisibility() == View.VISIBLE) {
            this.flUserRightsPassword.setVisibility(View.GONE);
            this.tvUserRightsHint.setVisibility(View.VISIBLE);
            this.etUserRightsPassword.setText("");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to goBack instead of the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public UserRightsPresenter createPresenter() {
        return new UserRightsPresenter(this);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_rights, container, false);
    }

    @Override
    public void showClearDataSuccess() {
        // Login-type users stay on the screen with the success panel, where the still-visible OK
        // button logs out. Other users are logged out immediately.
        if (UserManager.getInstance().isLoginType()) {
            this.mineActivity.setLeftIcon(0);
            this.flUserRightsPassword.setVisibility(View.GONE);
            this.tvUserRightsSuccess.setVisibility(View.VISIBLE);
            this.tvUserRightsSuccess.setText(R.string.clear_data_success);
        } else {
            mineActivity.logout(false);
        }
    }

    @Override
    public void showClearAccountSuccess() {
        // Same outcome as showClearDataSuccess, differing only in the message text.
        if (UserManager.getInstance().isLoginType()) {
            this.mineActivity.setLeftIcon(0);
            this.flUserRightsPassword.setVisibility(View.GONE);
            this.tvUserRightsSuccess.setVisibility(View.VISIBLE);
            this.tvUserRightsSuccess.setText(R.string.clear_account_success);
        } else {
            mineActivity.logout(false);
        }
    }

    @OnCheckedChanged({R.id.cb_user_rights_password_visibility})
    public void onCheckedChanged(CompoundButton buttonView, boolean password) {
        // A checked box shows the password as plain text and an unchecked one masks it. The cursor
        // is then moved to the end of the content so editing continues after the last character.
        this.etUserRightsPassword.setTransformationMethod(password ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        this.etUserRightsPassword.setSelection(this.etUserRightsPassword.getContent().length());
    }

    @Override
    public void onConfirm() {
        // Called by ConfirmDialog after the user accepts; it dispatches on title, and while title
        // is still 0 neither branch runs. On the non-login path the model does not read the
        // password.
        String password = this.etUserRightsPassword.getContent();
        if (this.title == R.string.clear_data) {
            getPresenter().clearUserData(password);
        } else if (this.title == R.string.clear_account) {
            getPresenter().clearAccount(password);
        }
    }

    @OnClick({R.id.linear_clear_data, R.id.linear_clear_account, R.id.bt_user_rights_ok})
    public void onViewClicked(View view) {
        // Both list entries set title, show it in the toolbar, and swap the list for the hint text
        // plus the OK button.
        if (view.getId() == R.id.linear_clear_data) {
            this.title = R.string.clear_data;
            this.mineActivity.setTitleRes(this.title);
            this.linearUserRightsSelect.setVisibility(View.GONE);
            this.btUserRightsOk.setVisibility(View.VISIBLE);
            this.tvUserRightsHint.setVisibility(View.VISIBLE);
            this.tvUserRightsHint.setText(R.string.clear_data_content);
        } else if (view.getId() == R.id.linear_clear_account) {
            this.title = R.string.clear_account;
            this.mineActivity.setTitleRes(this.title);
            this.linearUserRightsSelect.setVisibility(View.GONE);
            this.btUserRightsOk.setVisibility(View.VISIBLE);
            this.tvUserRightsHint.setVisibility(View.VISIBLE);
            this.tvUserRightsHint.setText(R.string.clear_account_content);
        } else if (view.getId() == R.id.bt_user_rights_ok) {
            // 只有登陆类型才判断密码，否则不判断，直接清楚手机和手表数据
            if (UserManager.getInstance().isLoginType()) {
                // Each OK tap advances one panel: hint to password field, password field to
                // confirm dialog, success message to logout.
                if (this.tvUserRightsHint.getVisibility() == View.VISIBLE) {
                    this.tvUserRightsHint.setVisibility(View.GONE);
                    this.flUserRightsPassword.setVisibility(View.VISIBLE);
                } else if (this.flUserRightsPassword.getVisibility() == View.VISIBLE) {
                    String password = this.etUserRightsPassword.getContent();
                    // An empty password is ignored silently and a malformed one gets a toast, so
                    // only well-formed passwords reach the dialog and the server.
                    if (TextUtils.isEmpty(password)) {
                        return;
                    }
                    if (!Utils.isValidPassword(password)) {
                        showShortToastRes(R.string.psw_error);
                        return;
                    }
                    // Example: title == R.string.clear_account picks dialog_clear_account_hint; an
                    // unset title would yield 0.
                    int resources = this.title == R.string.clear_data ? R.string.dialog_clear_data_hint : this.title == R.string.clear_account ? R.string.dialog_clear_account_hint : 0;
                    ConfirmDialog.showResourceDialog(this.mineActivity, resources, this.title, this);
                } else if (this.tvUserRightsSuccess.getVisibility() == View.VISIBLE) {
                    mineActivity.logout(false);
                }
            } else {
                // Non-login users skip the password panel and go straight from the hint to the
                // confirm dialog.
                int resources = this.title == R.string.clear_data ? R.string.dialog_clear_data_hint : this.title == R.string.clear_account ? R.string.dialog_clear_account_hint : 0;
                ConfirmDialog.showResourceDialog(this.mineActivity, resources, this.title, this);
            }
        }
    }
}
