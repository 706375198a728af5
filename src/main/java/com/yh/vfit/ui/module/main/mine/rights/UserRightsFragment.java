/*
 * Drives a step-by-step screen for clearing the user's data or account. The steps are an option
 * list, then a hint with an OK button, then a password field, then a success message, and only one
 * of them is visible at a time. The chosen action is kept in `title` and reused by the
 * confirm-dialog callback to pick the presenter call. The password step and the success step are
 * used only when UserManager reports isLoginType. Results come back from the presenter through
 * showClearDataSuccess and showClearAccountSuccess.
 */
package com.yh.vfit.ui.module.main.mine.rights;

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
    @BindView(R.id.fl_user_rights_password)
    FrameLayout flUserRightsPassword;
    @BindView(R.id.et_user_rights_password)
    MyEditText etUserRightsPassword;
    @BindView(R.id.cb_user_rights_password_visibility)
    CheckBox cbUserRightsPasswordVisibility;
    @BindView(R.id.tv_user_rights_success)
    TextView tvUserRightsSuccess;
    @BindView(R.id.bt_user_rights_ok)
    MyButton btUserRightsOk;

    private MineActivity mineActivity;
    /**
     * String resource id of the chosen action, either R.string.clear_data or
     * R.string.clear_account. It serves as the page title and also as the selector read by the OK
     * handler and onConfirm. It is 0 until an option is tapped.
     */
    private int title;

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_rights, container, false);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView() {
        // Cached because the click handlers, success callbacks and goBack later use it for titles,
        // dialogs and logout.
        mineActivity = (MineActivity) getActivity();
        if (mineActivity != null && !mineActivity.isFinishing()) {
            mineActivity.setTitleRes(R.string.user_rights);
        }
    }

    @Override
    public void goBack() {
        // Steps back one stage, chosen by which container is visible, checked in this order: list,
        // hint, password. When only the success text is showing, no branch matches and back does
        // nothing.
        if (linearUserRightsSelect.getVisibility() == View.VISIBLE) {
            super.goBack();
        } else if (tvUserRightsHint.getVisibility() == View.VISIBLE) {
            mineActivity.setTitleRes(R.string.user_rights);
            tvUserRightsHint.setVisibility(View.GONE);
            btUserRightsOk.setVisibility(View.GONE);
            linearUserRightsSelect.setVisibility(View.VISIBLE);
        } else if (flUserRightsPassword.getVisibility() == View.VISIBLE) {
            flUserRightsPassword.setVisibility(View.GONE);
            tvUserRightsHint.setVisibility(View.VISIBLE);
            // Clears the typed password so that returning to this step starts empty.
            etUserRightsPassword.setText("");
        }
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.linear_clear_data, R.id.linear_clear_account, R.id.bt_user_rights_ok})
    public void onViewClicked(View view) {
        // Both option branches hide the list, set the title and show the OK button with the
        // matching hint text. They differ only in the string ids used.
        if (view.getId() == R.id.linear_clear_data) {
            title = R.string.clear_data;
            mineActivity.setTitleRes(title);
            linearUserRightsSelect.setVisibility(View.GONE);
            btUserRightsOk.setVisibility(View.VISIBLE);
            tvUserRightsHint.setVisibility(View.VISIBLE);
            tvUserRightsHint.setText(R.string.clear_data_content);
        } else if (view.getId() == R.id.linear_clear_account) {
            title = R.string.clear_account;
            mineActivity.setTitleRes(title);
            linearUserRightsSelect.setVisibility(View.GONE);
            btUserRightsOk.setVisibility(View.VISIBLE);
            tvUserRightsHint.setVisibility(View.VISIBLE);
            tvUserRightsHint.setText(R.string.clear_account_content);
        } else if (view.getId() == R.id.bt_user_rights_ok) {
            // In login-type mode, OK advances the stages: from the hint to the password field,
            // from the password to the confirm dialog, and from the success text to logout.
            // Otherwise OK from the hint opens the confirm dialog directly, and the password field
            // is never shown.
            if (UserManager.getInstance().isLoginType()) {
                if (tvUserRightsHint.getVisibility() == View.VISIBLE) {
                    tvUserRightsHint.setVisibility(View.GONE);
                    flUserRightsPassword.setVisibility(View.VISIBLE);
                } else if (flUserRightsPassword.getVisibility() == View.VISIBLE) {
                    String password = etUserRightsPassword.getContent();
                    // An empty password is ignored silently, with no toast and no dialog.
                    if (TextUtils.isEmpty(password)){
                        return;
                    }
                    // A format failure is reported locally and the server is never contacted.
                    if (!Utils.isValidPassword(password)) {
                        showShortToastRes(R.string.psw_error);
                        return;
                    }
                    // Maps the chosen action to the dialog message; res stays 0 if `title` matches
                    // neither action.
                    int res = 0;
                    if (title == R.string.clear_data) {
                        res = R.string.dialog_clear_data_hint;
                    } else if (title == R.string.clear_account) {
                        res = R.string.dialog_clear_account_hint;
                    }
                    // Passes this fragment as the listener, so a confirm leads to onConfirm.
                    ConfirmDialog.showResourceDialog(mineActivity, res, title, this);
                } else if (tvUserRightsSuccess.getVisibility() == View.VISIBLE) {
                    // Reached only after a successful clear has shown the success text.
                    mineActivity.logout(false);
                }
            } else {
                int res = 0;
                if (title == R.string.clear_data) {
                    res = R.string.dialog_clear_data_hint;
                } else if (title == R.string.clear_account) {
                    res = R.string.dialog_clear_account_hint;
                }
                ConfirmDialog.showResourceDialog(mineActivity, res, title, this);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always routed through goBack's stage handling; other keys fall through
        // to the base class.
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

    @Override
    public void showClearAccountSuccess() {
        // In login-type mode the success is shown in place: the left icon is removed and the
        // password field is replaced by the success text, which makes goBack a no-op and OK a
        // logout. Otherwise the user is logged out straight away.
        if (UserManager.getInstance().isLoginType()) {
            mineActivity.setLeftIcon(0);
            flUserRightsPassword.setVisibility(View.GONE);
            tvUserRightsSuccess.setVisibility(View.VISIBLE);
            tvUserRightsSuccess.setText(R.string.clear_account_success);
        } else {
            mineActivity.logout(false);
        }
    }

    @Override
    public void showClearDataSuccess() {

        if (UserManager.getInstance().isLoginType()) {
            mineActivity.setLeftIcon(0);
            flUserRightsPassword.setVisibility(View.GONE);
            tvUserRightsSuccess.setVisibility(View.VISIBLE);
            tvUserRightsSuccess.setText(R.string.clear_data_success);
        } else {
            mineActivity.logout(false);
        }
    }

    @OnCheckedChanged(R.id.cb_user_rights_password_visibility)
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        etUserRightsPassword.setTransformationMethod(isChecked ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end of the text after the transformation switch so typing
        // continues at the end.
        etUserRightsPassword.setSelection(etUserRightsPassword.getContent().length());
    }

    @Override
    public void onConfirm() {
        // The password is read again at confirm time. When not in login-type mode, the field was
        // never shown, so this passes whatever content it holds.
        String password = etUserRightsPassword.getContent();
        if (title == R.string.clear_data) {
            getPresenter().clearUserData(password);
        } else if (title == R.string.clear_account) {
            getPresenter().clearAccount(password);
        }
    }
}
