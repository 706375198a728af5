/*
 * Lets the user type a new password twice, checks it through the presenter and sends it along with
 * an access token taken from the fragment arguments. The companion binding class fills the view
 * fields and routes clicks and checkbox changes here. After that, initView ties the confirm button
 * to both fields and limits what they accept. A confirm click validates the input and then calls
 * the presenter, which calls the model. On success the model calls back through the presenter into
 * showPasswordUpdateSuccess, which pops the back stack.
 */
package com.yh.vfit.ui.module.account.password.changepsw;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.SplashActivity;
import com.yh.vfit.ui.module.account.password.FindPasswordFragment;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

public class ConfirmPasswordFragment extends BaseImmersiveFragment<ConfirmPasswordPresenter> implements ConfirmPasswordContract.IConfirmPasswordView {

    @BindView(R.id.medt_psw1)
    MyEditText medtPsw1;
    @BindView(R.id.medt_psw2)
    MyEditText medtPsw2;
    @BindView(R.id.mbtn_confirm)
    MyButton mbtn_confirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_login_password_is_visible1)
    CheckBox cbLoginPasswordIsVisible1;
    @BindView(R.id.cb_login_password_is_visible2)
    CheckBox cbLoginPasswordIsVisible2;

    /**
     * Cast from getActivity() in initView, so any other host activity throws ClassCastException
     * there; it is used later to reach the fragment manager.
     */
    private SplashActivity splashActivity;
    /**
     * Set in onAttach from the "access_token" argument, and stays null if the fragment was given
     * no arguments.
     */
    private String accessToken;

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
        return inflater.inflate(R.layout.fragment_confirm_password, container, false);
    }

    @Override
    public void initView() {
        splashActivity = ((SplashActivity) getActivity());
        mbtn_confirm.bindEditTexts(medtPsw1, medtPsw2);
        // Both fields get the same allowed set, ASCII letters and digits, and the same limit of
        // 20.
        medtPsw1.setInputFilter("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", 20);
        medtPsw2.setInputFilter("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", 20);

    }

    @Override
    public void showPasswordUpdateSuccess() {
        showShortToastRes(R.string.toast_password_update_success);
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named after
        // FindPasswordFragment is popped together with everything above it. If no entry has that
        // name, nothing is popped.
        splashActivity.getSupportFragmentManager().popBackStack(FindPasswordFragment.class.getSimpleName(), 1);
    }

    @Override
    public ConfirmPasswordPresenter createPresenter() {
        return new ConfirmPasswordPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            accessToken = arguments.getString("access_token");
        }

    }

    @OnCheckedChanged({R.id.cb_login_password_is_visible1, R.id.cb_login_password_is_visible2})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One handler serves both checkboxes, and any id other than the first box's is treated as
        // the second. Checked shows plain text and unchecked masks it.
        if (buttonView.getId() == R.id.cb_login_password_is_visible1) {
            medtPsw1.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        } else {
            medtPsw2.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick(R.id.mbtn_confirm)
    public void onViewClicked() {
        String psw1 = medtPsw1.getContent();
        String psw2 = medtPsw2.getContent();
        // Both checks run before either result is used. Validity is reported first, so an invalid
        // password shows psw_error even when the two entries also differ.
        boolean validPassword = getPresenter().isPasswordValid(psw1);
        boolean pwd = getPresenter().isPasswordMatch(psw1, psw2);
        if (!validPassword) {
            showShortToastRes(R.string.psw_error);
            return;
        }
        if (!pwd) {
            showShortToastRes(R.string.two_psw_diff);
            return;
        }
        // Both fields are known to be equal at this point, so sending psw2 sends the same text as
        // psw1.
        getPresenter().updatePassword(accessToken, psw2);
    }
}
