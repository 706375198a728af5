/*
 * Welcome screen with three entries: login, register, and a skip link that opens V2LoginActivity
 * in guest mode. On first start, read from the default preferences key "first_start", it shows an
 * agreement dialog that cannot be cancelled. Agreeing writes false to that key so the dialog is
 * not shown again. Declining closes the activity and leaves the key unchanged, so the dialog
 * returns on the next launch. The two links in the dialog open UserAgreementActivity with a page
 * chosen by the device language.
 */
package com.daltatix.view.activity.account.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralravik.baseActivity.BaseActivity;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.account.register.YDRegWelcomeActivity;

import java.util.Locale;

public class YDWelcomeActivity extends BaseActivity implements View.OnClickListener {

    private boolean isFirstStart;
    TextView tv_regwelcome_policy;

    /**
     * 隐私条款布局
     */
    FrameLayout fragment_user_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydwelcome);
        findViewById(R.id.welcome_joinnow).setOnClickListener(this);
        findViewById(R.id.welcome_login).setOnClickListener(this);
        // This view shows the login_skip_direct_access text, and tapping it starts guest mode.
        tv_regwelcome_policy= (TextView) findViewById(R.id.tv_regwelcome_policy);
        tv_regwelcome_policy.setOnClickListener(this);

        fragment_user_agreement = findViewById(R.id.fragment_user_agreement);

        SpannableString spannableString = new SpannableString(getString(R.string.login_skip_direct_access));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_regwelcome_policy.setText(spannableString);

        //首次启动时显示隐私条款
        isFirstStart= PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_start",true);
        if (isFirstStart){
            showUserAgreementDialog();
        }
   }

    @Override
    public void onClick(View view) {
        // The three separate checks compare against different ids, so at most one screen starts
        // per click.
        if (view.getId()==R.id.welcome_login){
            Intent intent=new Intent(this, V2LoginActivity.class);
            startActivity(intent);
        }
        if (view.getId()==R.id.welcome_joinnow){
            Intent intent=new Intent(this, YDRegWelcomeActivity.class);
            startActivity(intent);
        }
        if (view.getId()==R.id.tv_regwelcome_policy){
            Intent intent=new Intent(this, V2LoginActivity.class);
            // Setting TOURISTS_MODE to true makes V2LoginActivity's onResume call skipLogin.
            intent.putExtra(V2LoginActivity.TOURISTS_MODE,true);
            startActivity(intent);
        }
    }

    /**
     * 显示隐私弹框
     */
    private void showUserAgreementDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
        final Dialog dialog = new Dialog(this, R.style.ConfirmDialog);

        TextView tv_dialog_service_agreement = contentView.findViewById(R.id.tv_dialog_service_agreement);
        TextView tv_dialog_privacy_policy = contentView.findViewById(R.id.tv_dialog_privacy_policy);
        TextView tv_dialog_agreement_left = contentView.findViewById(R.id.tv_dialog_agreement_left);
        TextView tv_dialog_agreement_right = contentView.findViewById(R.id.tv_dialog_agreement_right);
        TextView tv_dialog_service_agreement_content = contentView.findViewById(R.id.tv_dialog_service_agreement_content);
        tv_dialog_service_agreement_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        String language;
        // The language is picked by substring match on the default locale's language code: zh,
        // then ar, then ja, and every other code falls back to en. Example: "fr" gives "en".
        if(Locale.getDefault().getLanguage().contains("zh")){
            language="zh";
        }else{
            if(Locale.getDefault().getLanguage().contains("ar")){
                language="ar";
            }else if(Locale.getDefault().getLanguage().contains("ja")){
                language="ja";
            }else{
                language="en";
            }
        }


        // Lambdas can only capture effectively final locals, and language is assigned in several
        // branches, so a final copy is needed.
        String finalLanguage = language;
        tv_dialog_service_agreement.setOnClickListener(v -> {
            // The page name is built from a fixed base plus the language code and ".html", so each
            // supported language needs its own page on the server.
            String url1="http://www.vendor.example/vfit/agreement/service_"+ finalLanguage +".html";
            readyGoUserAgreement(url1);

        });

        tv_dialog_privacy_policy.setOnClickListener(v -> {
            String url1="http://www.vendor.example/vfit/privacy/privacy_"+ finalLanguage +".html";
            readyGoUserAgreement(url1);

        });

        // Declining closes the activity without writing the preference, so the dialog appears
        // again on the next start.
        tv_dialog_agreement_left.setOnClickListener(v -> {
            finish();
        });

        tv_dialog_agreement_right.setOnClickListener(v -> {
            // apply writes the preference asynchronously; the dialog is dismissed straight away
            // without waiting for the write.
            isFirstStart=false;
            SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor=sp.edit();
            editor.putBoolean("first_start",isFirstStart);
            editor.apply();
            dialog.dismiss();

        });

        // With both cancel paths turned off, only the two dialog buttons can close it.
        dialog.setCanceledOnTouchOutside(false);//点击外部不能 关闭Dialog
        dialog.setCancelable(false);//按返回不能 取消Dialog

        dialog.setContentView(contentView);
        dialog.show();

        // The window is read after show and checked for null before its gravity is set to centre.
        Window window = dialog.getWindow();
        if (window != null) {
            // 先获取原窗口属性
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;

            window.setAttributes(layoutParams);
        }
    }

    /**
     * 跳转到用户协议
     */
    private void readyGoUserAgreement(String url) {

        Intent intent = new Intent(
                this,
                UserAgreementActivity.class
        );
        Bundle bundle = new Bundle();
        // UserAgreementActivity receives the page address under the "url" key.
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
