/*
 * Collects an email and password, checks them locally and sends them through RegisterPresenter.
 * The presenter calls back showRegisterOk with the server's response, and its code decides between
 * an error toast and moving on. On code 0 the entered credentials and a set of default profile
 * values are written into the response, which is then passed to RegUserInfoActivity. Transport
 * failures arrive through showRegisterError instead.
 */
package com.daltatix.view.activity.account.register;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravik.baseActivity.ActivityController;
import com.ralravik.baseActivity.BaseActivity;
import com.ralravik.util.L;
import com.daltatix.entity.USerInfo;
import com.daltatix.utils.Utils;
import com.daltatix.vfit.R;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {

    /**
     * Bound to the email input; its text is what Utils.checkEmail validates and what is sent as
     * the registration email.
     */
    @BindView(R.id.et_register_email)
    EditText mEtPhonenumber;
    @BindView(R.id.et_register_pwd)
    EditText mEtRegpsd;

    RegisterPresenter mRegPresenter;
    /**
     * The validated values are kept here because nextActivity runs later, when the asynchronous
     * response arrives, and copies them into the result.
     */
    private String phonenumber;
    private String password;

    /**
     * Intent extra key under which nextActivity passes the filled USerInfo to the next screen.
     */
    public static String USERINFO = "info";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so that the annotated views exist to be looked up.
        ButterKnife.bind(this);
        mEtPhonenumber.setTypeface(Typeface.SANS_SERIF);
        mEtRegpsd.setTypeface(Typeface.SANS_SERIF);

        SpannableString content = new SpannableString(getString(R.string.pro_register_policytext2));

        content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mRegPresenter = new RegisterPresenter(this);
    }

    @OnClick(R.id.bt_register)
    public void onRegisterButtonClick() {

        // The email is trimmed and lowercased before any check, the password is only trimmed (as
        // sign-in does), and these same values are sent.
        String phone = this.mEtPhonenumber.getText().toString().trim().toLowerCase();
        String psd = this.mEtRegpsd.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.CE_inputEmail_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            Toast.makeText(this, R.string.CE_inputPassWord, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.checkEmail(phone)) {
            Toast.makeText(this, R.string.CE_input11Count, Toast.LENGTH_SHORT).show();
            return;
        }

        if (psd.length() < 8) {
            Toast.makeText(this, R.string.CE_input8_16PassWord, Toast.LENGTH_SHORT).show();
            return;
        }

        phonenumber = phone;
        password = psd;

        mRegPresenter.appRegister(phone, psd);
    }

    @OnClick(R.id.bt_register_exit)
    public void onLoginExitButtonClick() {
        finish();
    }

    @OnClick(R.id.bt_openclosepwd)
    public void onOpenPwdButtonClick(View view) {
        // The button's selected state tracks visibility: selected means plain text and unselected
        // means masked, and each click flips both together.
        if (view.isSelected()) {
            view.setSelected(false);
            mEtRegpsd.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        } else {
            view.setSelected(true);
            mEtRegpsd.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        }
    }

    private void nextActivity(USerInfo uSerInfo) {
        ActivityController.finishAll();
        Intent intent = new Intent(this, RegUserInfoActivity.class);
        // These overwrite whatever the server returned for these fields. Password and phone take
        // the values entered on this screen, and the rest get fixed defaults: a nickname, birth
        // year 1990, height 170.0, weight 60.0 and a 10000-step goal.
        uSerInfo.getResult().setPassword(password);
        uSerInfo.getResult().setPhone(phonenumber);
        uSerInfo.getResult().setNickName("VFit");
        uSerInfo.getResult().setBirthYear(1990);
        uSerInfo.getResult().setHeight(170.0f);
        uSerInfo.getResult().setWeight(60.0f);
        uSerInfo.getResult().setGoalStep(10000);
        intent.putExtra(USERINFO, uSerInfo);
        startActivity(intent);
    }


    @Override
    public void showRegisterOk(USerInfo uSerInfo) {
        // Only code 0 advances. Codes 102, 103, 108 and 501 each show their own message, -1 shows
        // the same network message as a transport failure, and any other code is ignored with no
        // feedback.
        switch (uSerInfo.getCode()) {
            case 102:
                Toast.makeText(this, R.string.CE_CodeOverdue, Toast.LENGTH_SHORT).show();
                break;
            case 103:
                Toast.makeText(this, R.string.Comment_SMSCodeError, Toast.LENGTH_SHORT).show();
                break;
            case 108:
                Toast.makeText(this, R.string.CE_didRegistCount, Toast.LENGTH_SHORT).show();
                break;
            case -1:
                Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                break;
            case 0:
                nextActivity(uSerInfo);
                break;
            case 501:
                Toast.makeText(this, R.string.password_requirement, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showRegisterError() {
        // Reached only when the request itself fails; server-side rejections come through
        // showRegisterOk with a non-zero code.
        L.e("链接异常信息" + ": " + "showRegisterError");
        Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(getString(R.string.yd_loading));
    }

    @Override
    public void hideProgressDialog() {
        dismissProgressDialog();
    }
}
