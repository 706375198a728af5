/*
 * Shows the app version on the about screen. It opens the user agreement or the privacy policy in
 * a UserAgreementFragment inside the host activity. The host must be a BaseImmersiveActivity.
 * initView casts it once, and the title updates and fragment switches later use that stored
 * reference.
 */
package com.yh.vfit.ui.module.main.mine.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.login.UserAgreementFragment;
import com.yh.vfit.utils.Utils;

import java.util.Locale;

public class AppAboutFragment extends BaseImmersiveFragment<AppAboutPresenter> implements AppAboutContract.IAppAboutView {

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    /**
     * Set in initView; onHiddenChanged and the click handler depend on it having been set.
     */
    BaseImmersiveActivity mBaseImmersiveActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_app_about, container, false);
    }

    @Override
    public void initView() {
        mBaseImmersiveActivity = (BaseImmersiveActivity) getActivity();
        // String.valueOf turns a null version name into the text "null" rather than failing.
        tvAppVersion.setText(String.valueOf(Utils.getAppVersionName(getContext())));
    }

    @Override
    public AppAboutPresenter createPresenter() {
        return new AppAboutPresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Restores this screen's title each time it becomes visible again, for example on
        // returning from an agreement page.
        if (!hidden) {
            mBaseImmersiveActivity.setTitleRes(R.string.about);
        }
    }

    @OnClick({R.id.lrtv_user_agreement, R.id.lrtv_privacy_policy})
    public void onViewClicked(View view) {
        // Picks the page language from the device language code. Example: "fr" gives "fr", while
        // "de" falls through to "en".
        String language;
        if (Locale.getDefault().getLanguage().contains("zh"))
            language = "zh";
        else if (Locale.getDefault().getLanguage().contains("ar"))
            language = "ar";
        else if (Locale.getDefault().getLanguage().contains("fr"))
            language = "fr";
        else
            language = "en";
        int id = view.getId();
        if (id == R.id.lrtv_user_agreement) {
            UserAgreementFragment userAgreementFragment = new UserAgreementFragment();

            Bundle bundle = new Bundle();
            // The type 1 and the URL for the chosen language travel to the page as fragment
            // arguments.
            bundle.putInt("type", 1);
            bundle.putString("url", "https://wr.app-server.example/data/vfit/user/user_" + language + ".html");
            userAgreementFragment.setArguments(bundle);

            // Shows the page in the host's fragment container in place of this fragment.
            switchFragment(mBaseImmersiveActivity.getFragmentId(), this, userAgreementFragment);
        } else if (id == R.id.lrtv_privacy_policy) {
            UserAgreementFragment privacyFragment = new UserAgreementFragment();

            Bundle bundle = new Bundle();
            // The same as the agreement branch, but with type 2 and the privacy page URL.
            bundle.putInt("type", 2);
            bundle.putString("url", "https://wr.app-server.example/data/vfit/privacy/privacy_" + language + ".html");
            privacyFragment.setArguments(bundle);

            switchFragment(mBaseImmersiveActivity.getFragmentId(), this, privacyFragment);
        }
    }
}
