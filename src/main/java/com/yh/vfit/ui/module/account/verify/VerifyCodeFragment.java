/*
 * Collects an account, password and verification code, validates them locally and passes them to
 * VerifyCodePresenter, which reaches the network through VerifyCodeModel. A click on the send
 * button asks the presenter for a code. Once the code is sent, the presenter calls startCountDown,
 * the button is disabled, and remaining seconds are fed back until the finished or cancelled
 * callback re-enables it. A successful registration ends in navigateAfterRegister, which chooses
 * the next screen by the host activity. The country code from Application and the device id from
 * the fragment arguments are cached in fields and reused for every request.
 */
package com.yh.vfit.ui.module.account.verify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.user.CountryCode;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.SplashActivity;
import com.yh.vfit.ui.module.account.verify.personinfo.PersonInfoFragment;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

import java.util.Arrays;
import java.util.List;

public class VerifyCodeFragment extends BaseImmersiveFragment<VerifyCodePresenter> implements VerifyCodeContract.IVerifyCodeView {

    @BindView(R.id.et_account_email)
    MyEditText et_account_email;
    @BindView(R.id.medt_input_psw)
    MyEditText medt_input_psw;
    @BindView(R.id.medt_input_code)
    MyEditText medt_input_code;
    @BindView(R.id.bt_send_verify_code)
    Button bt_send_verify_code;
    @BindView(R.id.btn_register)
    MyButton btnRegister;
    private BaseImmersiveActivity mImmersiveActivity;
    private CountryCode countryCode;
    private int validateType = 1;//设置手机还是邮箱注册
    /**
     * Read from the "app_imei" argument in onAttach; it stays null when the fragment has no
     * arguments or that key is absent.
     */
    private String appIMEi;
    private List<String> listContent;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        countryCode = Application.getInstance().getCountryCode();
        listContent = Arrays.asList(getResources().getStringArray(R.array.NoVerificationContent));
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_verify_code, parent, false);
    }

    @Override
    public void initView() {
        medt_input_psw.setHint(getString(R.string.num_letter_psw));
        mImmersiveActivity = (BaseImmersiveActivity) getActivity();
        if (mImmersiveActivity != null) {
            mImmersiveActivity.setTitleRes(R.string.mail_register);
        }
        //绑定editText
        et_account_email.setInputFilter("01233456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.@-_",60);
        btnRegister.bindEditTexts(medt_input_psw);
        // The skip action appears only when a device id came in the arguments and the host is
        // SplashActivity; appIMEi is already set here because onAttach runs before the view is
        // created.
        if (!TextUtils.isEmpty(appIMEi) && mImmersiveActivity instanceof SplashActivity) {
            mImmersiveActivity.setRightTextValue(getString(R.string.jump), getResources().getColor(R.color.color_464C5B), true);
        }
        //限制输入框输入
        medt_input_psw.setInputFilter("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ",20);
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        PersonInfoFragment personInfoFragment = new PersonInfoFragment();
        switchFragment(mImmersiveActivity.getFragmentId(), this, personInfoFragment);
    }

    @Override
    public void navigateAfterRegister() {
        // Inside SplashActivity registration continues to the personal info screen; from any other
        // host the user returns to the previous screen.
        if (mImmersiveActivity instanceof SplashActivity) {
            switchFragment(mImmersiveActivity.getFragmentId(), this, new PersonInfoFragment());
        } else {
            goBack();
        }
    }

    @Override
    public VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter(this);
    }

    @Override
    public void startCountDown() {
        // The button stays disabled until the presenter reports the countdown finished or
        // cancelled, so no second code can be requested during the 180 second wait.
        bt_send_verify_code.setEnabled(false);
        getPresenter().startCountDownTimer();
    }

    @Override
    public void onCountDownFinished() {
        bt_send_verify_code.setText(R.string.repeat_get);
        bt_send_verify_code.setEnabled(true);
    }

    @Override
    public void onCountDownCancelled() {
        bt_send_verify_code.setText(R.string.get_code);
        bt_send_verify_code.setEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            appIMEi = bundle.getString("app_imei");
        }
    }

    @OnCheckedChanged(R.id.cb_login_password_is_visible)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        medt_input_psw.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    @OnClick({R.id.iv_register_exit, R.id.bt_send_verify_code, R.id.btn_register})
    public void onClick(View view) {
        String account = "";
        // A hidden account field yields an empty account string rather than whatever text it still
        // holds.
        if (et_account_email.getVisibility() == View.VISIBLE) {
            account = et_account_email.getContent();
        }
        String pwd = medt_input_psw.getContent();
        String code = medt_input_code.getContent();
        int id = view.getId();
        // Exit leaves the screen. Send requests a code with type 1 when validateType is 0 and 2
        // otherwise, so the default of 1 sends 2. Register validates the input and then submits
        // it.
        if (id == R.id.iv_register_exit) {
            goBack();
        } else if (id == R.id.bt_send_verify_code) {
            // 手机号账号类型为1，邮箱为2
            getPresenter().sendVerifyCode(account, validateType == 0 ? 1 : 2, countryCode.getCode(), 1);
        } else if (id == R.id.btn_register) {
            // Checks stop at the first failure with a toast, password first and then account
            // format; the verification code is not checked here and goes to the server as entered.
            if (!Utils.isValidPassword(pwd)) {
                showShortToastRes(R.string.psw_error);
                return;
            }
            if (validateType == 0) {
                // Phone numbers are format-checked only for area code +86, because isAccountValid
                // accepts any number for other areas.
                String phone = account;
                // 账号格式不正确
                if (!getPresenter().isAccountValid(countryCode.getCode(), phone)) {
                    showShortToastRes(R.string.account_error);
                    return;
                }
            } else {
                String email = account;
                // 账号格式不正确
                if (!Utils.isValidEmail(email)) {
                    showShortToastRes(R.string.account_error);
                    return;
                }
            }
            if (validateType == 0) {
                // Phone registration also sends the country name and code; both branches pass
                // appIMEi, which may be null.
                getPresenter().registerByPhone(appIMEi, countryCode.getName(), countryCode.getCode(), code, pwd, account);
            } else {
                getPresenter().registerByEmail(appIMEi, code, account, pwd);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the countdown together with the views so later ticks cannot update a destroyed
        // button.
        getPresenter().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloaded each time the fragment is shown again, so a country chosen elsewhere while
            // it was hidden is used for the next request.
            countryCode = Application.getInstance().getCountryCode();
            mImmersiveActivity.setTitle("");
        }

    }

    @Override
    public void showRemainingSeconds(int remaining) {
        String second = getString(R.string.second);
        // The button shows the count followed by the R.string.second text, e.g. 180 and then that
        // unit.
        bt_send_verify_code.setText(remaining + second);
    }
}
