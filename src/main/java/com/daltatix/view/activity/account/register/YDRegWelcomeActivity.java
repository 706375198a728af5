/*
 * Shows the consent step before registration: agreeing opens RegisterActivity, while exit or
 * disagree close this screen. Two underlined white links open PrivacyActivity with a title and a
 * page address chosen by the device language. One link leads to the privacy policy and the other
 * to the service agreement.
 */
package com.daltatix.view.activity.account.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravik.activity.login.PrivacyActivity;
import com.ralravik.baseActivity.BaseActivity;
import com.daltatix.vfit.R;

import java.util.Locale;

public class YDRegWelcomeActivity extends BaseActivity {

    @BindView(R.id.tv_regwelcome_agreements)
    TextView mRegwelcomeAgreementsTv;
    @BindView(R.id.tv_regwelcome_policy)
    TextView mRegwelcomePolicyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar calls need API 21 or later; older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // Clearing translucency and enabling system bar backgrounds are needed for
            // setStatusBarColor to take effect, and together with the layout flags the content
            // draws under a transparent bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The layout is set after the window flags and before binding, which needs the inflated
        // views.
        setContentView(R.layout.activity_ydreg_welcome);
        ButterKnife.bind(this);

        // One span instance is attached to both strings, and each span covers the whole text, from
        // 0 to its length.
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));

        SpannableString regwelcomePolicySpannableString = new SpannableString(getString(R.string.pro_regwelcome_policy));
        regwelcomePolicySpannableString.setSpan(new UnderlineSpan(), 0, regwelcomePolicySpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        regwelcomePolicySpannableString.setSpan(whiteSpan, 0, regwelcomePolicySpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mRegwelcomePolicyTv.setText(regwelcomePolicySpannableString);

        SpannableString regwelcomeAgreementsSpannableString = new SpannableString(getString(R.string.pro_regwelcome_agreements));
        regwelcomeAgreementsSpannableString.setSpan(new UnderlineSpan(), 0, regwelcomeAgreementsSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        regwelcomeAgreementsSpannableString.setSpan(whiteSpan, 0, regwelcomeAgreementsSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mRegwelcomeAgreementsTv.setText(regwelcomeAgreementsSpannableString);
    }

    @OnClick(R.id.bt_regwelcome_exit)
    public void onExitButtonClick() {
        finish();
    }

    @OnClick(R.id.bt_regwelcome_agree)
    public void onAgreeButtonClick() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // This screen is not finished, so going back from the registration form returns here.
        startActivity(intent);
    }

    @OnClick(R.id.bt_regwelcome_disagree)
    public void onDisagreeButtonClick() {
        // Declining closes only this screen, the same as the exit button.
        finish();
    }

    @OnClick(R.id.tv_regwelcome_policy)
    public void onRegPolicyButtonClick() {
        String language;
        // Picks the page language from the default locale's language code: "zh" gives the zh page,
        // while "fr" matches none of the three checks and falls back to en.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            language = "zh";
        } else if (Locale.getDefault().getLanguage().contains("ar")) {
            language = "ar";
        } else if (Locale.getDefault().getLanguage().contains("ja")) {
            language = "ja";
        } else {
            language = "en";
        }
        String title = getString(R.string.pro_regwelcome_policy);
        Intent intent = new Intent(this, PrivacyActivity.class);
        // The chosen language code is inserted into a fixed address template, and the title extra
        // reuses the link's own label.
        String url = "http://www.wristapp.example/app/privacy/privacy_" + language + ".html";
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Uses the same language choice as the policy link but leads to the service agreement page.
     */
    @OnClick(R.id.tv_regwelcome_agreements)
    public void onRegAgreementsButtonClick() {
        String language;
        if (Locale.getDefault().getLanguage().contains("zh")) {
            language = "zh";
        } else if (Locale.getDefault().getLanguage().contains("ar")) {
            language = "ar";
        } else if (Locale.getDefault().getLanguage().contains("ja")) {
            language = "ja";
        } else {
            language = "en";
        }
        String title = getString(R.string.pro_regwelcome_agreements);
        Intent intent = new Intent(this, PrivacyActivity.class);
        String url = "http://www.wristapp.example/app/agreement/service_" + language + ".html";
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
