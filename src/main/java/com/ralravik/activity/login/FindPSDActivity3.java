/*
 * Final step of a password reset. It reads the email and verification code passed in by the
 * previous screen, collects a new password twice, checks it locally, and sends email, password and
 * code to the server through HTTPConstant.resetPWD and HttpUtils. A click on the complete button
 * locks both fields and shows the progress bar. Every later exit path unlocks them again: a local
 * rejection, a request error, or any parsed or unparsed response. On server code 0 it broadcasts
 * the email and password to V2LoginActivity, opens that screen and closes itself.
 */
package com.ralravik.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.util.HTTPConstant;
import com.ralravik.util.HttpUtils;
import com.ralravik.util.L;
import com.daltatix.entity.USerInfo;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.account.login.V2LoginActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FindPSDActivity3 extends BaseTitleBlueActivity implements View.OnClickListener {

    private EditText etnewpsd2;
    private Button mComplete;
    /**
     * Email and code come from the "intent_email" and "intent_code" extras in initData; either is
     * null if the launching intent lacks it, and both are passed to the request unchanged.
     */
    private String mEmail;
    private String mCode;
    private EditText etnewpsd;
    private ImageView ivpsd2;
    private ImageView ivpsd;
    private ProgressBar pbLoading;
    /**
     * Trimmed new password, kept after validation so the success callback can put it into the
     * broadcast.
     */
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsd3);
        initData();
        initView();
        setTitle(getString(R.string.resetpwd_title));
        setTitleTextColor(getResources().getColor(R.color.white));
        setLeftImageBtnBg(R.drawable.ic_back);
        setNavBarLineGone();
    }

    private void initData() {
        mEmail = getIntent().getStringExtra("intent_email");
        mCode = getIntent().getStringExtra("intent_code");
    }

    private void initView() {
        etnewpsd = (EditText) findViewById(R.id.et_newpsd);
        etnewpsd2 = (EditText) findViewById(R.id.et_newpsd2);
        mComplete = (Button) findViewById(R.id.btn_complete);
        ivpsd2 = (ImageView) findViewById(R.id.iv_psd2);
        ivpsd = (ImageView) findViewById(R.id.iv_psd);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        ivpsd2.setOnClickListener(this);
        ivpsd.setOnClickListener(this);
        mComplete.setOnClickListener(this);
        etnewpsd.setTypeface(Typeface.SANS_SERIF);
        etnewpsd2.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public void onSingleClick(View v) {
        super.onSingleClick(v);
        switch (v.getId()) {
            case R.id.btn_complete:
                // Both fields share pbLoading, so the bar is simply made visible twice; the fields
                // stay locked until resetPWD or the callback calls setCanEdit.
                setNoEdit(etnewpsd2, pbLoading);
                setNoEdit(etnewpsd, pbLoading);
                resetPWD();
                break;
            case R.id.iv_psd:
                show();
                break;
            case R.id.iv_psd2:
                show2();
                break;
        }
    }

    private void show() {
        // Only the exact combination of password variation and text class counts as masked; any
        // other input type, including the visible-password one set below, falls to the else branch
        // and is masked again.
        if (etnewpsd.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT)) {
            ivpsd.setImageResource(R.drawable.eye_open);
            //如果选中，显示密码
            etnewpsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // current text.
            etnewpsd.setSelection(etnewpsd.getText().length());
        } else {
            ivpsd.setImageResource(R.drawable.eye_close2);
            //否则隐藏密码
            etnewpsd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            etnewpsd.setSelection(etnewpsd.getText().length());
        }
    }

    /**
     * Same toggle as show, applied to the confirmation field and its own eye icon.
     */
    private void show2() {
        if (etnewpsd2.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT)) {
            ivpsd2.setImageResource(R.drawable.eye_open);
            //如果选中，显示密码
            etnewpsd2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            etnewpsd2.setSelection(etnewpsd2.getText().length());
        } else {
            ivpsd2.setImageResource(R.drawable.eye_close2);
            //否则隐藏密码
            etnewpsd2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            etnewpsd2.setSelection(etnewpsd2.getText().length());
        }
    }

    private void reset(String mEmail, String pwd, String code) {
        String resetPWD = HTTPConstant.resetPWD(mEmail, pwd, code);
        L.e("-- 开始找回密码 --");
        // 请求地址包含密码和验证码，不写入日志
        L.e("找回密码的请求地址:");
        // The result arrives later in fingPsdCallback; nothing here waits for it, so the fields
        // stay locked until that callback runs.
        HttpUtils.getGsonFromUrl(resetPWD, fingPsdCallback);
    }

    private void resetPWD() {
        // Checks run in this order: empty, then mismatch, then length. Each failure shows one
        // toast, unlocks both fields and returns without a request. Example: "abc" typed twice
        // passes the first two checks and fails the length check, while " password1 " and
        // "password1" match because both are trimmed.
        String newpwd2 = etnewpsd2.getText().toString().trim();
        pwd = etnewpsd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, getString(R.string.CE_inputPassWord),
                    Toast.LENGTH_SHORT).show();
            setCanEdit(etnewpsd2, pbLoading);
            setCanEdit(etnewpsd, pbLoading);
            return;
        }
        if (!newpwd2.equals(pwd)) {
            Toast.makeText(this, getString(R.string.CE_input8_16NewPassWordNotConsistent),
                    Toast.LENGTH_SHORT).show();
            setCanEdit(etnewpsd2, pbLoading);
            setCanEdit(etnewpsd, pbLoading);
            return;
        }
        // Length is measured after trimming, so surrounding spaces do not count toward the 8.
        if (pwd.length() < 8) {
            Toast.makeText(this, R.string.CE_input8_16PassWord,
                    Toast.LENGTH_SHORT).show();
            setCanEdit(etnewpsd2, pbLoading);
            setCanEdit(etnewpsd, pbLoading);
            return;
        }
        reset(mEmail, pwd, mCode);
    }

    //联网回调的对象
    private StringCallback fingPsdCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            L.e("重置密码的错误信息:");
            L.e(e.toString());
            setCanEdit(etnewpsd2, pbLoading);
            setCanEdit(etnewpsd, pbLoading);
        }

        @Override
        public void onResponse(String s, int id) {
            L.e("重置密码的回调内容:");
            L.e(s);

            // userInfo stays null when the body is not valid JSON for USerInfo, and Gson also
            // yields null for an empty body; both cases are handled like a network error.
            USerInfo userInfo = null;
            try {
                userInfo = new Gson().fromJson(s, USerInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                L.e("数据解析错误");
            }
            if (userInfo == null) {
                setCanEdit(etnewpsd2, pbLoading);
                setCanEdit(etnewpsd, pbLoading);
                Toast.makeText(FindPSDActivity3.this, R.string.Comment_netWorkError,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            //返回码
            int code = userInfo.getCode();

            // Unlocking happens before the switch, so every server code, including failures,
            // leaves the fields editable again.
            setCanEdit(etnewpsd2, pbLoading);
            setCanEdit(etnewpsd, pbLoading);

            switch (code) {
                // Code 0 means success. For -1, 102 and any other code the user stays on this
                // screen with a toast, and 102 is the only one with its own message.
                case 0://重置成功
                    Toast.makeText(FindPSDActivity3.this, R.string.CE_SendPassWordSuccess,
                            Toast.LENGTH_SHORT).show();
                    // 向登录界面发送广播，通知修改密码成功
                    Intent intent = new Intent();
                    intent.setAction(V2LoginActivity.RECEIVER_ACTION_FINDPSD);
                    // setPackage limits delivery of the broadcast to receivers in this app's own
                    // package; the "intent_code" extra below carries the new password pwd, not the
                    // verification code mCode.
                    intent.setPackage(getPackageName());
                    intent.putExtra("intent_email", mEmail);
                    intent.putExtra("intent_code", pwd);
                    sendBroadcast(intent);
                    startActivity(new Intent(getApplicationContext(), V2LoginActivity.class));
                    finish();
                    break;
                case -1://网络错误
                    Toast.makeText(FindPSDActivity3.this, R.string.Comment_netWorkError,
                            Toast.LENGTH_SHORT).show();
                    break;
                case 102:
                    Toast.makeText(FindPSDActivity3.this, R.string.CE_CodeOverdue,
                            Toast.LENGTH_SHORT).show();
                    break;
                default://其它错误
                    Toast.makeText(FindPSDActivity3.this, R.string.Comment_netWorkError,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Shows the loading bar and takes the field out of focus so it cannot be edited while the
     * request is pending.
     */
    private void setNoEdit(EditText edit, ProgressBar mLoadingPB) {
        mLoadingPB.setVisibility(View.VISIBLE);
        edit.setFocusable(false);
        edit.setFocusableInTouchMode(false);
    }

    /**
     * Reverses setNoEdit. Because requestFocus runs on each call, the field unlocked last gets
     * focus, and at every call site here that is etnewpsd.
     */
    private void setCanEdit(EditText edit, ProgressBar mLoadingPB) {
        mLoadingPB.setVisibility(View.INVISIBLE);
        edit.setFocusableInTouchMode(true);
        edit.setFocusable(true);
        edit.requestFocus();
    }


}
