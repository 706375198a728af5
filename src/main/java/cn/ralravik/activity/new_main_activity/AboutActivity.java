/*
 * Shows the about screen: a title bar restyled to white with black text, a fixed version label,
 * and two text links that open the service agreement and privacy policy pages in
 * UserAgreementActivity. The page language is picked once in onCreate from the default locale and
 * captured by both click listeners, so a locale change only takes effect when the screen is
 * created again.
 */
package cn.ralravik.activity.new_main_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralravik.Login.UserAgreementActivity;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.util.Locale;

//USER AGREEMENT   PRIVACY POLICY
public class AboutActivity  extends BaseTitleBlueActivity {
    LinearLayout rootView;
    private ImageView iv_appicon;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(getString(R.string.liu_about));
        // rootView must be found before initImmersionBar runs, because the immersion bar uses it
        // as the title bar view to keep clear of the status bar.
        rootView = (LinearLayout)findViewById(R.id.root_view);

        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setBackIcon(R.mipmap.back_gray);
        initImmersionBar();

        TextView version_tv = (TextView)findViewById(R.id.version_tv);
        TextView about_user_agreement = (TextView)findViewById(R.id.tv_about_user_agreement);
        TextView about_privacy_policy = (TextView)findViewById(R.id.tv_about_privacy_policy);

        version_tv.setText(getVersion());
        iv_appicon = (ImageView)findViewById(R.id.iv_appicon);

        // Any language not matched below falls back to "en". The check uses contains on the
        // language code, so a default language of "ar" gives "ar" while "fr" gives "en".
        String languageCode = "en";
        if (Locale.getDefault().getLanguage().contains("zh")) {
            languageCode = "zh";
        }
        else if (Locale.getDefault().getLanguage().contains("ar")){
            languageCode = "ar";
        }else if (Locale.getDefault().getLanguage().contains("ja")){
            languageCode = "ja";
        }

        // Copied into a final local so that the anonymous click listeners can capture it.
        final String finalLanguageCode = languageCode;
        about_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGoUserAgreement("http://agreements.example/appAgreement/app/service_"+ finalLanguageCode +".html");
            }
        });

        about_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGoUserAgreement("http://agreements.example/appAgreement/app/privacy_"+ finalLanguageCode +".html");
            }
        });

        iv_appicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    long[] clickTimes = new long[3];

    @Override
    protected void onContentReady() {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(rootView)
                .init();
    }

    /**
     * Passes the page address to UserAgreementActivity under the "url" key of the extras bundle,
     * which the receiving screen reads.
     */
    private void readyGoUserAgreement(String urlStr) {
        Intent intent = new Intent(AboutActivity.this, UserAgreementActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("url",urlStr);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Returns a fixed label built from literals rather than one read from the installed package.
     */
    public String getVersion() {
        String versionname = "v"+"1.5.8" +" ("+55+")";
        return versionname;
    }
}
