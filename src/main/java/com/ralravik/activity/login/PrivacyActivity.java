package com.ralravik.activity.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.daltatix.vfit.R;
import com.ralravik.baseActivity.BaseTitleBlueActivity;

/**
 * Shows a policy / agreement page: the "url" extra in a web view, the "title" extra as the title.
 */
public class PrivacyActivity extends BaseTitleBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setLeftImageBtnBg(R.mipmap.back_gray);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            WebView webView = findViewById(R.id.wv_privacy);
            webView.loadUrl(url);
        }
    }
}
