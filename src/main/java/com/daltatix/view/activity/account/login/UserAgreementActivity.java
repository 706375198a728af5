/*
 * Shows the user agreement page in a WebView under a title bar whose only control is a back
 * button. The page address comes from the "url" extra of the launching intent. If that extra is
 * absent or empty, a local page is chosen from the device language.
 */
package com.daltatix.view.activity.account.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.util.Locale;

public class UserAgreementActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView wv_user_agreement;
    private String url ;
    LinearLayout mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ImageView iv_backImage = findViewById(R.id.iv_user_agreement_back);
        TextView tv_title = findViewById(R.id.tv_user_agreement_title);
        wv_user_agreement = findViewById(R.id.wv_user_agreement);
        mView = findViewById(R.id.root_view);
        initImmersionBar();
        tv_title.setText(R.string.user_agreement);
        iv_backImage.setOnClickListener(this);
        // initData must run after the WebView is found, because it loads the page into it at once.
        initData();
    }

    protected  void initData(){
        Bundle data = this.getIntent().getExtras();
        if (data!=null){
            url = data.getString("url");
        }
        // This also covers a missing extras bundle, since url then stays null.
        if (TextUtils.isEmpty(url)){
            String local = Locale.getDefault().getLanguage();
            // A language such as "zh" picks the _zh page, and any other language, for example
            // "fr", falls back to the _en page.
            String type = (local.contains("zh") ?"zh" : "en");
            url = "http://www.agreement.example/app/agreement/service_" + type + ".html";
        }
        wv_user_agreement.loadUrl(url);


    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mView)
                .init();
    }
    @Override
    public void onClick(View v) {
        // Only the back image registers this listener, so any click closes the screen.
        finish();
    }
}
