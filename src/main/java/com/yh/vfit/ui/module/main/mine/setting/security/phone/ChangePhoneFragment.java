/*
 * Lets the user replace the login account, which is either a phone number or an email, with a new
 * one confirmed by a verification code. initView reads the current account and shows either the
 * phone form, with country code and region row, or the email form. Clicks read whichever account
 * field is visible, validate it, and ask the presenter to send a code or to apply the change. The
 * countdown callbacks drive the send button's text and enabled state, and the presenter calls
 * resetInput after a successful change. A help text can replace the form, and back then restores
 * the form before leaving.
 */
package com.yh.vfit.ui.module.main.mine.setting.security.phone;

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
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.country.CountryOrRegionFragment;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

import java.util.Arrays;
import java.util.List;

/**
 * 修改手机号/邮箱
 */
public class ChangePhoneFragment extends BaseImmersiveFragment<ChangePhonePresenter> implements ChangePhoneContract.IChangePhoneView {

    @BindView(R.id.linear_change_phone)
    LinearLayout linearChangePhone;
    @BindView(R.id.tv_change_title)
    TextView tvChangeTitle;
    @BindView(R.id.tv_change_phone_content)
    TextView tvChangePhoneContent;
    @BindView(R.id.tv_change_account_type)
    TextView tvChangeAccountType;
    @BindView(R.id.lrtv_area)
    LeftRightTextView lrtvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.et_account_phone)
    MyEditText etAccountPhone;
    @BindView(R.id.et_account_email)
    MyEditText etAccountEmail;
    @BindView(R.id.medt_input_code)
    MyEditText medtInputCode;
    @BindView(R.id.bt_send_verify_code)
    Button btSendVerifyCode;
    @BindView(R.id.tv_change_tips)
    TextView tvChangeTips;
    @BindView(R.id.mbtn_change_bind)
    MyButton mbtnChangeBind;
    /**
     * Host cast in initView and used for titles and fragment switching, so the host must be
     * MineActivity.
     */
    private MineActivity mMineActivity;
    /**
     * Current account read from UserManager in initView; the local of the same name in
     * onViewClicked holds the newly typed account instead.
     */
    private String account;//当前账号（手机号或邮箱）
    /**
     * Taken from the application at construction and refreshed whenever the fragment is shown
     * again; its code goes with every code request and phone update.
     */
    private CountryCode countryCode = Application.getInstance().getCountryCode();
    /**
     * Help texts loaded in initData; index 0 is shown for phone accounts and 1 for email accounts.
     */
    private List<String> listContent;

    @Override
    public void resetInput() {
        // Reuses goBack: with the help text open it only restores the form, otherwise it leaves
        // the fragment.
        goBack();
    }

    @Override
    public void onCountDownCancelled() {
        // Cancelling restores the initial label, whereas finishing offers a repeat request.
        btSendVerifyCode.setText(R.string.get_code);
        btSendVerifyCode.setEnabled(true);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        //获取条目内容 listContent
        listContent = Arrays.asList(getResources().getStringArray(R.array.NoVerificationContent));
        // Clears any code left in the field.
        medtInputCode.setText("");
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_change_phone, container, false);
    }

    @Override
    public void initView() {
        // The cast throws if the host is not MineActivity; a null host only skips the title.
        mMineActivity = (MineActivity) getActivity();
        if (mMineActivity != null) {
            mMineActivity.setTitle("");
        }
        // Must be non-null, because updateAccountView and the help-text choice call contains on
        // it.
        account = UserManager.getInstance().getPhone();
        //判断获取到的账号是手机号还是邮箱, 刷新组件
        etAccountPhone.setInputFilter("0123456789", 20);
        etAccountEmail.setInputFilter("01233456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.@-_", 60);
        updateAccountView();
    }

    @Override
    public void goBack() {
        // A visible help text means the form is hidden, so back swaps them again and clears the
        // title instead of popping the fragment.
        if (tvChangePhoneContent.getVisibility() == View.VISIBLE) {
            tvChangePhoneContent.setVisibility(View.GONE);
            linearChangePhone.setVisibility(View.VISIBLE);
            mMineActivity.setTitle("");
        } else {
            super.goBack();
        }
    }

    @Override
    public void navigateAfterRegister() {

    }

    /**
     * 根据当前账号是手机号或邮箱【设置相应的界面】
     */
    public final void updateAccountView() {
        // Same "@" rule as the security screen: the email branch hides the phone field, country
        // code and region row, and the phone branch shows them filled with the current country
        // code and name.
        if (account.contains("@")) {
            tvChangeTitle.setText(R.string.change_email);
            tvChangeAccountType.setText(String.format(getString(R.string.current_email), account));
            etAccountPhone.setHint(R.string.input_mail);
            etAccountPhone.setVisibility(View.GONE);
            etAccountEmail.setVisibility(View.VISIBLE);
            tvCountryCode.setVisibility(View.GONE);
            llArea.setVisibility(View.GONE);
            tvChangeTips.setText(getString(R.string.tips_change_email));
            // The confirm button is bound to whichever account field this branch shows, together
            // with the code field.
            mbtnChangeBind.bindEditTexts(etAccountEmail, medtInputCode);
        } else {
            tvChangeTitle.setText(R.string.change_phone);
            tvChangeAccountType.setText(String.format(getString(R.string.current_phone_number), account));
            etAccountPhone.setHint(R.string.input_phone);
            etAccountPhone.setVisibility(View.VISIBLE);
            etAccountEmail.setVisibility(View.GONE);
            tvCountryCode.setVisibility(View.VISIBLE);
            tvCountryCode.setText(countryCode.getCode());
            lrtvArea.setRightText(countryCode.getName());
            llArea.setVisibility(View.VISIBLE);
            tvChangeTips.setText(getString(R.string.tips_change_phone));
            mbtnChangeBind.bindEditTexts(etAccountPhone, medtInputCode);
        }
    }

    @Override
    public ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(this);
    }


    @Override
    public void startCountDown() {
        // Disabled before the timer starts so no new code can be requested mid-countdown; the
        // finished or cancelled callbacks enable it again.
        btSendVerifyCode.setEnabled(false);
        getPresenter().startCountDownTimer();
    }

    @Override
    public void onCountDownFinished() {
        btSendVerifyCode.setText(R.string.repeat_get);
        btSendVerifyCode.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter through onDestroy once the view has been torn down.
        getPresenter().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-read on every return so the fields and later requests follow the application's
            // current country code, for example after the region screen opened from ll_area.
            countryCode = Application.getInstance().getCountryCode();
            tvCountryCode.setText(countryCode.getCode());
            lrtvArea.setRightText(countryCode.getName());
            mMineActivity.setTitle("");
        }
    }


    @Override
    public void showRemainingSeconds(int seconds) {
        // For seconds = 42 the button reads "42" followed by the second string.
        String resendCode = String.valueOf(seconds) + getString(R.string.second);
        btSendVerifyCode.setText(resendCode);
    }

    @OnClick({R.id.tv_no_verification, R.id.ll_area, R.id.bt_send_verify_code, R.id.mbtn_change_bind})
    public void onViewClicked(View view) {
        // This local shadows the field: it holds the typed new account from whichever field is
        // visible, while this.account stays the current one.
        String account;
        if (etAccountPhone.getVisibility() == View.VISIBLE) { //电话
            account = etAccountPhone.getContent();
        } else {
            account = etAccountEmail.getContent();
        }
        // Read up front for every click, although only the confirm branch sends it.
        String code = medtInputCode.getContent();

        int id = view.getId();
        if (id == R.id.ll_area) {
            switchFragment(mMineActivity.getFragmentId(), this, new CountryOrRegionFragment());
        } else if (id == R.id.bt_send_verify_code) {
            // An empty account is rejected before format validation, so the user gets the more
            // specific toast.
            if (TextUtils.isEmpty(account)) {
                showShortToastRes(R.string.account_not_null);
                return;
            }
            if (!Utils.isValidAccount(getContext(), account)) {
                showShortToastRes(R.string.account_error);
                return;
            }
            if (account.contains("@")) {
                // Type is 2 for an account containing "@" and 1 otherwise; the country code and
                // action 3 are passed in both cases.
                getPresenter().sendVerifyCode(account, 2, countryCode.getCode(), 3);
            } else {
                getPresenter().sendVerifyCode(account, 1, countryCode.getCode(), 3);
            }
        } else if (id == R.id.mbtn_change_bind) {
            // Only the account is validated here; the code goes to the presenter as entered.
            if (!Utils.isValidAccount(getContext(), account)) {
                showShortToastRes(R.string.account_error);
                return;
            }
            if (account.contains("@")) {
                getPresenter().updateEmail(code, account);
            } else {
                // A phone change also sends the current country code.
                getPresenter().updatePhone(countryCode.getCode(), code, account);
            }
        } else if (id == R.id.tv_no_verification) {
            linearChangePhone.setVisibility(View.GONE);
            tvChangePhoneContent.setVisibility(View.VISIBLE);
            String no_verification = getResources().getString(R.string.no_verification);
            // The title is the no_verification string minus its last character.
            mMineActivity.setTitle(no_verification.substring(0, no_verification.length() - 1));
            // Picks help text 1 for a current email account and 0 for a phone one, using the field
            // rather than the typed account.
            tvChangePhoneContent.setText(listContent.get(this.account.contains("@") ? 1 : 0));
        }
    }
}
