/*
 * Shows an about screen with a white title bar, a version label and two links that open the user
 * agreement and privacy policy pages in UserAgreementActivity. onCreate picks a language suffix
 * from the device locale once, and both link listeners build their page address from it.
 */
package com.daltatix.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.account.login.UserAgreementActivity;

import java.util.Locale;

public class AboutActivity extends BaseTitleBlueActivity {

    LinearLayout mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(getString(R.string.liu_about));
        // mView must be found before initImmersionBar runs, because that method passes it as the
        // title bar view.
        mView = findViewById(R.id.root_view);

        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setLeftImageBtnBg(R.mipmap.back_gray);
        initImmersionBar();

        TextView version_tv = findViewById(R.id.version_tv);
        TextView mUserAgreementTip = findViewById(R.id.tv_about_user_agreement);
        TextView mPrivacyPolicyTip = findViewById(R.id.tv_about_privacy_policy);

        version_tv.setText(getVersion());

        iv_appicon = (ImageView) findViewById(R.id.iv_appicon);

        String finalLanguage;
        // contains on the language code tests zh, ar and ja in that order, and any other language,
        // e.g. fr, falls back to en; the result is assigned exactly once so the anonymous
        // listeners can capture it.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            finalLanguage = "zh";
        } else if (Locale.getDefault().getLanguage().contains("ar")) {
            finalLanguage = "ar";
        } else if (Locale.getDefault().getLanguage().contains("ja")) {
            finalLanguage = "ja";
        } else {
            finalLanguage = "en";
        }

        mUserAgreementTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGoUserAgreement("http://www.wristapp.example/vfit/agreement/service_" + finalLanguage + ".html");
            }
        });
        mPrivacyPolicyTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGoUserAgreement("http://www.wristapp.example/vfit/privacy/privacy_" + finalLanguage + ".html");
            }
        });

        iv_appicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public  void initImmersionBar() {
        // Registers mView as the title bar view so the immersion setup positions it relative to
        // the status bar.
        ImmersionBar.with(this).titleBar(mView).init();
    }

    /*
     *用户权限声明
     * */
    private void readyGoUserAgreement(String url) {
        // The page address is passed in the extras under the key url.
        Intent intent = new Intent(this, UserAgreementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public String getVersion() {
        // Returns a fixed label of the form v<name> (<build>) instead of reading package info.
        return "v" + "2.5.9" + " (" + 144 + ")";
    }

    long[] mHits = new long[3];
    private ImageView iv_appicon;

}
