/*
 * First step of resetting a password. The email typed in is trimmed, lower-cased and checked, then
 * the backend is asked for a reset code (smsType 2) through the Retrofit of YDHttpHelper. While
 * the request runs, the spinner shows and the field is locked, and both the success and the error
 * callback undo that. The answer's code decides what comes next: 0 opens FindPSDActivity3 with the
 * email and the returned result, and any other code shows a toast and the user stays on this
 * screen.
 */
package com.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.daltatix.entity.SMSVerify;
import com.daltatix.utils.Utils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.account.login.LoginHttpService;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.remote.YDHttpHelper;

import butterknife.ButterKnife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 找回密码第一步：输入注册邮箱，获取验证码后进入设置新密码（FindPSDActivity3）
 */
public class FindPSDActivity extends BaseTitleBlueActivity {

    /**
     * smsType of a verification code for resetting the password.
     */
    private static final int SMS_TYPE_RESET_PASSWORD = 2;

    EditText etemailnumber;

    ProgressBar mLoadingPB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsd);
        ButterKnife.bind(this);
        setTitle(getString(R.string.resetpwd_title));
        setLeftImageBtnBg(R.drawable.ic_back);
    }

    public void onForgetPwdButtonClick() {
        final String email = etemailnumber.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, R.string.CE_inputEmail_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.checkEmail(email)) {
            Toast.makeText(this, R.string.CE_input11Count, Toast.LENGTH_SHORT).show();
            return;
        }
        // The field is locked so the email cannot change while its code is being requested.
        mLoadingPB.setVisibility(View.VISIBLE);
        etemailnumber.setEnabled(false);
        // The request runs on the io scheduler and both callbacks run on the main thread, since
        // they touch views and show toasts.
        YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class)
                .appGetSmsCode(email, SMS_TYPE_RESET_PASSWORD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(smsVerify -> {
                    mLoadingPB.setVisibility(View.GONE);
                    etemailnumber.setEnabled(true);
                    onCodeSent(email, smsVerify);
                }, throwable -> {
                    mLoadingPB.setVisibility(View.GONE);
                    etemailnumber.setEnabled(true);
                    Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Code 106 gets the CE_noRegistCount message, 0 moves on, and every other code falls to the
     * network error toast.
     */
    private void onCodeSent(String email, SMSVerify smsVerify) {
        if (smsVerify.getCode() == 106) {
            Toast.makeText(this, R.string.CE_noRegistCount, Toast.LENGTH_SHORT).show();
        } else if (smsVerify.getCode() == 0) {
            Intent intent = new Intent(this, FindPSDActivity3.class);
            intent.putExtra("intent_email", email);
            intent.putExtra("intent_code", smsVerify.getResult());
            startActivity(intent);
            // Finishing takes this screen off the back stack, so going back from the next step
            // does not return here.
            finish();
        } else {
            Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
        }
    }
}
