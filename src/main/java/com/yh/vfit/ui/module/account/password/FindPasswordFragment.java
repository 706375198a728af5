/*
 * Screen for recovering a password by phone or e-mail, chosen by the "validate_type" argument read
 * in onAttach before the views are set up. The user asks for a code, enters it, and taps next. The
 * presenter then requests a reset, and the token it gets back is handed to goToConfirmPassword to
 * open the next screen. A help panel can swap in for the input list, and back closes it first. The
 * shared country code is read again each time the fragment becomes visible.
 */
package com.yh.vfit.ui.module.account.password;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.user.CountryCode;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.SplashActivity;
import com.yh.vfit.ui.module.account.country.CountryOrRegionFragment;
import com.yh.vfit.ui.module.account.password.changepsw.ConfirmPasswordFragment;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

import java.util.Arrays;
import java.util.List;

import logging.Logger;

public class FindPasswordFragment extends BaseImmersiveFragment<FindPasswordPresenter> implements FindPasswordContract.IFindPasswordView {


    @BindView(R.id.medt_input_code)
    MyEditText medt_input_code;
    @BindView(R.id.et_account_phone)
    MyEditText et_account_phone;
    @BindView(R.id.et_account_email)
    MyEditText et_account_email;
    @BindView(R.id.v_underline)
    View underline;
    @BindView(R.id.mbtn_next)
    MyButton mbtn_next;
    @BindView(R.id.bt_send_verify_code)
    Button bt_send_verify_code;

    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.lrtv_area)
    LeftRightTextView lrtv_area;
    @BindView(R.id.linear_find_pwd_list)
    LinearLayout linearFindPwdList;
    @BindView(R.id.tv_find_pwd_content)
    TextView tvFindPwdContent;

    /**
     * Holds 9 for phone mode and any other value for e-mail mode; it stays 0, so e-mail mode, when
     * the fragment has no arguments.
     */
    private int validateType;
    /**
     * Cast from the host activity in initView, so the fragment only works inside a SplashActivity.
     */
    private SplashActivity splashActivity;
    /**
     * Taken once when the object is built, then refreshed in onHiddenChanged so the area fields
     * and requests use the current value.
     */
    private CountryCode countryCode = Application.getInstance().getCountryCode();
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    /**
     * Help texts, with entry 0 for phone mode and entry 1 for e-mail mode; filled in initData.
     */
    private List<String> listContent;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void goToConfirmPassword(String token) {
        // The token travels under "access_token", and this fragment is swapped for the confirm
        // screen in the activity's fragment container.
        ConfirmPasswordFragment confirmPasswordFragment = new ConfirmPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("access_token", token);
        confirmPasswordFragment.setArguments(bundle);
        switchFragment(splashActivity.getFragmentId(), this, confirmPasswordFragment);
    }

    @Override
    public void initData() {
        listContent = Arrays.asList(getResources().getStringArray(R.array.NoVerificationContent));
        medt_input_code.setText("");
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_find_password, container, false);
    }

    @Override
    public void initView() {
        splashActivity = (SplashActivity) getActivity();
        setToolbarVisible(true);
        splashActivity.setBarBackgroundColor(Color.WHITE);
        // Depends on validateType having been set in onAttach, which runs before the view exists.
        updateInputMode(validateType);
        // Phone input takes digits only, up to 20; e-mail input is capped at 60 characters of the
        // listed set.
        et_account_phone.setInputFilter("0123456789", 20);
        et_account_email.setInputFilter("01233456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.@-_", 60);
        splashActivity.setLeftIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void goBack() {
        // While the help text is showing, back only closes it and restores the input list;
        // otherwise normal back navigation runs.
        if (tvFindPwdContent.getVisibility() == View.VISIBLE) {
            tvFindPwdContent.setVisibility(View.GONE);
            linearFindPwdList.setVisibility(View.VISIBLE);
            splashActivity.setTitle("");
            underline.setVisibility(View.GONE);
        } else {
            super.goBack();
        }
    }

    @Override
    public void navigateAfterRegister() {

    }

    // Type 9 validates by phone number, any other type by e-mail.
    public final void updateInputMode(int validateType) {
        boolean isPhone = false;
        if (validateType == 9) {
            tv_country_code.setVisibility(View.VISIBLE);
            ll_area.setVisibility(View.VISIBLE);
            tv_country_code.setText(countryCode.getCode());
            lrtv_area.setRightText(countryCode.getName());
            et_account_phone.setVisibility(View.VISIBLE);
            et_account_email.setVisibility(View.GONE);

            isPhone = true;
        } else {
            ll_area.setVisibility(View.GONE);
            tv_country_code.setVisibility(View.GONE);
            et_account_phone.setVisibility(View.GONE);
            et_account_email.setVisibility(View.VISIBLE);
        }
        // Binds the next button to the account field that is visible, not the hidden one, together
        // with the code field.
        mbtn_next.bindEditTexts(isPhone ? et_account_phone : et_account_email, medt_input_code);
    }

    @Override
    public FindPasswordPresenter createPresenter() {
        return new FindPasswordPresenter(this);
    }

    @Override
    public void startCountDown() {
        // The send button stays disabled until the presenter's timer reports finished or
        // cancelled.
        bt_send_verify_code.setEnabled(false);
        getPresenter().startCountDownTimer();
    }

    @Override
    public void showRemainingSeconds(int seconds) {
        // For 59 seconds left the label reads "59" followed by the localized unit string.
        String countDownText = seconds + getString(R.string.second);
        bt_send_verify_code.setText(countDownText);
    }

    @Override
    public void onCountDownFinished() {
        // A finished countdown offers a resend label, while a cancelled one restores the first
        // label.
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
            validateType = bundle.getInt("validate_type");
        }
    }

    @OnClick({R.id.tv_no_verification, R.id.ll_area, R.id.bt_send_verify_code, R.id.mbtn_next})
    public void onClick(View view) {

        // The account is read from whichever field is visible, on every click, even for clicks
        // that do not use it.
        String account;
        if (et_account_phone.getVisibility() == View.VISIBLE) {
            account = et_account_phone.getContent();
        } else {
            account = et_account_email.getContent();
        }
        String code = medt_input_code.getContent();
        switch (view.getId()) {
            case R.id.ll_area:
                splashActivity.setRightTextValue("", 0, false);
                switchFragment(splashActivity.getFragmentId(), this, new CountryOrRegionFragment());
                break;
            case R.id.bt_send_verify_code:
                if (TextUtils.isEmpty(account)) {
                    showShortToastRes(R.string.account_not_null);
                    return;
                }
                // In phone mode only the +86 area code gets a strict number check in the
                // presenter; any other area code accepts any non-empty input.
                if (validateType == 9) {
                    if (!getPresenter().isAccountValid(countryCode.getCode(), account)) {
                        showShortToastRes(R.string.account_error);
                        return;
                    }
                } else {
                    if (!Utils.isValidEmail(account)) {
                        showShortToastRes(R.string.account_error);
                        return;
                    }
                }
                Logger.log("区号" + countryCode.getCode());
                // The account type sent comes from the text, not the mode: a value with '@' is
                // sent as type 2, otherwise as type 1, and the final argument is 2 in both cases.
                if (account.contains("@")) {
                    getPresenter().sendVerifyCode(account, 2, countryCode.getCode(), 2);
                } else {
                    getPresenter().sendVerifyCode(account, 1, countryCode.getCode(), 2);
                }
                break;
            case R.id.mbtn_next:
                // 重置密码
                if (!Utils.isValidSmsCode(code)) {
                    showShortToastRes(R.string.code_error);
                    return;
                }
                if (account.contains("@")) {
                    getPresenter().resetPassword(account, 2, countryCode.getCode(), code);
                } else {
                    getPresenter().resetPassword(account, 1, countryCode.getCode(), code);
                }
                break;
            case R.id.tv_no_verification:
                linearFindPwdList.setVisibility(View.GONE);
                tvFindPwdContent.setVisibility(View.VISIBLE);
                String title = getResources().getString(R.string.no_verification);
                // Drops the last character of the string for the title, so "Abc?" becomes "Abc".
                title = title.substring(0, title.length() - 1);
                splashActivity.setTitle(title);
                // Picks help entry 0 for phone mode and entry 1 otherwise, so the resource array
                // needs at least two items.
                if (validateType == 9) {
                    tvFindPwdContent.setText(listContent.get(0));
                } else {
                    tvFindPwdContent.setText(listContent.get(1));
                }
                underline.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter the view is gone, after the base class has torn down the view.
        getPresenter().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again, so the area code, area name and cleared title
        // match the shared country code.
        if (!hidden) {
            countryCode = Application.getInstance().getCountryCode();
            tv_country_code.setText(countryCode.getCode());
            lrtv_area.setRightText(countryCode.getName());
            splashActivity.setTitle("");
        }
    }
}
