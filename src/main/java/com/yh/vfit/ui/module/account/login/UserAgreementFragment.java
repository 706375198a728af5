/*
 * Shows the user agreement or privacy policy in a WebView. onAttach reads an optional URL and a
 * type from the arguments; initView sets the host's title from the type; initData loads the given
 * URL, or a default page in the device language when none is given. No presenter is used.
 */
package com.yh.vfit.ui.module.account.login;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.SplashActivity;

import java.util.Locale;

public class UserAgreementFragment extends BaseImmersiveFragment {
    private String url;
    /**
     * 1 selects the user agreement title; any other value, including the 0 left when no arguments
     * are given, selects the privacy policy title.
     */
    private int type;

    @NonNull
    @Override
    public String getLogTag() {
        return UserAgreementFragment.class.getSimpleName();
    }

    @BindView(R.id.wv_user_agreement)
    WebView wv_user_agreement;

    @Override
    public void initData() {
        String lang = null;
        // Matches the default locale language against zh, ar and fr in that order; any other
        // language, such as de, falls back to en.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            lang = "zh";
        } else if (Locale.getDefault().getLanguage().contains("ar")) {
            lang = "ar";
        } else if (Locale.getDefault().getLanguage().contains("fr")) {
            lang = "fr";
        } else {
            lang = "en";
        }
        // A missing or empty URL loads the default agreement page in the chosen language instead.
        if (TextUtils.isEmpty(url)) {
            wv_user_agreement.loadUrl("https://agreement.example/data/user/user_" + lang + ".html");
        } else {
            wv_user_agreement.loadUrl(url);
        }
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup view) {
        return inflater.inflate(R.layout.fragment_user_agreement, view, false);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void initView() {
        BaseImmersiveActivity activity = (BaseImmersiveActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The toolbar is turned on only when hosted by SplashActivity.
            if (activity instanceof SplashActivity) {
                setToolbarVisible(true);
            }
            if (type == 1) {
                activity.setTitle(getString(R.string.about_agreement));
            } else {
                activity.setTitle(getString(R.string.privacy_policy));
            }
            activity.setTitleSize(R.dimen.dp_15);
        }
    }

    /**
     * Android calls onAttach before the fragment's view is created, so url and type are read
     * before the view and data are set up.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            type = bundle.getInt("type");
        }
    }
}
