/*
 * Login screen hosted by SplashActivity that takes a phone number or email plus a password, checks
 * them locally and passes valid input to LoginPresenter. initView sets up input filters and field
 * chaining, and initData prefills the last stored account and picks the validation mode. The
 * presenter calls back into openMainAfterLogin or openMainAfterRegister to leave for MainActivity.
 * The host activity is cast once in initView and reused by later handlers, so those handlers
 * assume initView has already run.
 */
package com.yh.vfit.ui.module.account.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.PopupWindowDialog;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.SplashActivity;
import com.yh.vfit.ui.module.account.verify.VerifyCodeFragment;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

public class LoginFragment extends BaseImmersiveFragment<LoginPresenter> implements LoginContract.ILoginView, PopupWindowDialog.OnJumpPageListener {

    @BindView(R.id.et_account_phone)
    MyEditText et_account_phone;
    @BindView(R.id.et_account_email)
    MyEditText et_account_email;
    @BindView(R.id.medt_input_psw)
    MyEditText medt_input_psw;
    @BindView(R.id.bt_login)
    MyButton btLogin;
    private SplashActivity mSplashActivity;
    /**
     * Validation mode: 0 skips the email format check and treats the account as a phone number; 1
     * requires a valid email. It is set only in initData and defaults to email.
     */
    private int validateType = 1;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup view) {
        return inflater.inflate(R.layout.fragment_login, view, false);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    @Override
    public void initView() {
        // The cast fails with ClassCastException if the fragment is hosted by any other activity
        // type.
        mSplashActivity = (SplashActivity) getActivity();
        if (mSplashActivity != null) {
            mSplashActivity.setBarBackgroundColor(0);
        }
        // Both account fields lead to the password field, so either one can be the active input.
        et_account_phone.setNextView(medt_input_psw);
        et_account_email.setNextView(medt_input_psw);
        // Restrict each field to its allowed characters and maximum length
        et_account_phone.setInputFilter("0123456789", 20);
        et_account_email.setInputFilter("01233456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.@-_", 60);
        medt_input_psw.setInputFilter("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", 20);
    }

    @Override
    public void initData() {
        String mAccount = UserManager.getInstance().getPhone();
        if (!TextUtils.isEmpty(mAccount)) {
            if (mAccount.contains("@")) {
                validateType = 1;
                et_account_email.setText(mAccount);
            } else {
                validateType = 0;
                et_account_phone.setText(mAccount);
            }
        }
        // Runs after any prefill so the button is bound to the field that is actually shown.
        updateLoginButton();
    }

    /**
     * Binds the login button to whichever account field is visible, together with the password
     * field.
     */
    public final void updateLoginButton() {
        if (et_account_phone.getVisibility() == View.VISIBLE) {
            btLogin.bindEditTexts(et_account_phone, medt_input_psw);
        } else {
            btLogin.bindEditTexts(et_account_email, medt_input_psw);
        }
    }

    @OnClick({R.id.iv_login_exit, R.id.tv_login_register, R.id.bt_login})
    public void onClick(View view) {
        // The account is read from the visible field before the branch, so the exit and register
        // clicks also read it, even though they ignore it.
        String account;
        if (et_account_phone.getVisibility() == View.VISIBLE) {
            account = et_account_phone.getContent();
        } else {
            account = et_account_email.getContent();
        }
        String psw = medt_input_psw.getContent();
        int id = view.getId();
        if (id == R.id.iv_login_exit) {
            goBack();
        } else if (id == R.id.tv_login_register) {
            // Clears the host's right-hand toolbar text before switching to the verification-code
            // screen.
            mSplashActivity.setRightTextValue("", 0, false);
            switchFragment(mSplashActivity.getFragmentId(), this, new VerifyCodeFragment());
        } else if (id == R.id.bt_login) {
            // In phone mode the email check is skipped and only the password is validated; in
            // email mode, "user@x" with a valid password reaches the presenter only if
            // Utils.isValidEmail accepts it, otherwise the account error toast is shown.
            if (validateType == 0 || Utils.isValidEmail(account)) {
                if (Utils.isValidPassword(psw)) {
                    getPresenter().login(account, psw);
                } else {
                    showShortToastRes(R.string.psw_error);
                }
            } else {
                showShortToastRes(R.string.account_error);
            }
        }
    }

    /**
     * Resets the host toolbar's left icon and title each time this fragment becomes visible again,
     * for example on returning from the verification screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mSplashActivity.setLeftIcon(0);
            mSplashActivity.setTitle("");
        }
    }

    @OnCheckedChanged(R.id.cb_login_password_is_visible)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked masks it again.
        medt_input_psw.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }


    @Override
    public void openMainAfterLogin() {
        Bundle bundle = new Bundle();
        // The flag tells MainActivity whether it was reached by logging in (true) or by
        // registering (false).
        bundle.putBoolean("is_login", true);
        mSplashActivity.openActivityWithBundle(MainActivity.class, bundle);
    }

    @Override
    public void openMainAfterRegister() {
        // The registration path also clears the right-hand toolbar text before leaving.
        mSplashActivity.setRightTextValue("", 0, false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_login", false);
        mSplashActivity.openActivityWithBundle(MainActivity.class, bundle);
    }

}
