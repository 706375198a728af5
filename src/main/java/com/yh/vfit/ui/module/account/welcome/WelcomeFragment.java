/*
 * Runs the welcome screen inside SplashActivity, offering register, login and visitor entry. On
 * first launch it shows an agreement dialog that cannot be cancelled; two clickable spans in its
 * text open agreement or privacy pages. A visitor tap reads the Android ID and passes it to
 * WelcomePresenter, whose model calls back navigateToMain when the login succeeds. mSplashActivity
 * is set in initView and is used by every navigation path, and mDialog, tvContent and tvAgree are
 * set by showAgreementDialog.
 */
package com.yh.vfit.ui.module.account.welcome;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.SplashActivity;
import com.yh.vfit.ui.module.account.login.LoginFragment;
import com.yh.vfit.ui.module.account.login.UserAgreementFragment;
import com.yh.vfit.ui.module.account.register.RegisterFragment;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.MyButton;

import java.util.Locale;

public class WelcomeFragment extends BaseImmersiveFragment<WelcomePresenter>
        implements WelcomeContract.IWelcomeView {

    @BindView(R.id.btn_register)
    MyButton btnRegister;
    @BindView(R.id.btn_login)
    MyButton btnLogin;
    @BindView(R.id.tv_visitors)
    TextView tvVisitors;
    /**
     * Not bound by ButterKnife; it is assigned only in showAgreementDialog, so enableAgreeButton
     * must run after that method.
     */
    TextView tvAgree;
    /**
     * Holds the Android ID read on the most recent visitor tap.
     */
    private String appIMEi;
    /**
     * Replaced on each showAgreementDialog call; the agree button and both spans dismiss whichever
     * dialog is current.
     */
    private Dialog mDialog;
    private TextView tvContent;
    /**
     * Supplies the fragment container id for every switchFragment call and is the activity that
     * the disagree button finishes.
     */
    private SplashActivity mSplashActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {

    }

    @Override
    public @NonNull
    View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void initView() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        mSplashActivity = (SplashActivity) getActivity();
        setToolbarVisible(false);
        SpannableString spanString = new SpannableString(getString(R.string.enter_directly));
        UnderlineSpan textUnderlineSpan = new UnderlineSpan();
        // The underline and the colour span both cover the whole range from 0 to length, so the
        // entire label is styled.
        spanString.setSpan(textUnderlineSpan, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        spanString.setSpan(colorSpan, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvVisitors.setText(spanString);
        // isFirst stays true until onAgreeClick clears it, so the dialog appears on every initView
        // until the user agrees.
        if (UserManager.getInstance().isFirst()) {
            showAgreementDialog();
            // Must follow showAgreementDialog, because tvAgree is still null before that call.
            enableAgreeButton();
        }

    }

    @Override
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    /**
     * Finishing the host leaves the first-launch flag set, so the dialog is shown again on the
     * next start.
     */
    public final void onDisagreeClick(View v) {
        mSplashActivity.finish();

    }

    public final void onAgreeClick(View v) {
        // The flag is cleared before dismissing, so later onHiddenChanged or initView calls no
        // longer show the dialog.
        UserManager.getInstance().setFirst(false);
        mDialog.dismiss();
    }

    /**
     * 同意用户协议对话框
     */
    public final void showAgreementDialog() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_agreement, null);

        mDialog = new Dialog(getContext(), R.style.ConfirmDialog);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        String contentOne = getString(R.string.dialog_agreement_content_one);
        String contentTwo = getString(R.string.dialog_agreement_content_two);
        String contentWith = getString(R.string.dialog_agreement_content_with);
        String contentThree = getString(R.string.dialog_agreement_content_three);
        String contentFour = getString(R.string.dialog_agreement_content_four);
        String contentFive = getString(R.string.dialog_agreement_content_five);
        String contentSix = getString(R.string.dialog_agreement_content_six);
        String contentSeven = getString(R.string.dialog_agreement_content_seven);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_dialog_agreement_left);
        tvAgree = (TextView) view.findViewById(R.id.tv_dialog_agreement_right);
        // The layout's agreement / privacy row is program B's; A's links are in the text, so A hides it.
        ((View) view.findViewById(R.id.tv_dialog_service_agreement).getParent()).setVisibility(View.GONE);
        // The parts are joined in the order one, two, with, three, four, then five, six and seven
        // each after a newline; only parts two and three become clickable.
        String contentAll = contentOne + contentTwo + contentWith + contentThree + contentFour + "\n" + contentFive + "\n"
                + contentSix + "\n" + contentSeven;
        SpannableString spanString = new SpannableString(contentAll);
        // Offsets are character counts. For example, if part one has 10 chars, two has 6, with has
        // 3 and three has 8, span 1 covers [10,16) and span 2 covers [19,27).
        int contentTwoStart = contentOne.length();
        spanString.setSpan(new MyClickableSpan(1), contentOne.length(), contentTwoStart + contentTwo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int contentThreeStart = contentWith.length() + contentTwoStart + contentTwo.length();
        spanString.setSpan(new MyClickableSpan(2), contentWith.length() + contentTwoStart + contentTwo.length(),
                contentThreeStart + contentThree.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spanString);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan
        // handlers.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvCancel.setOnClickListener(v -> onDisagreeClick(v));
        tvAgree.setOnClickListener(v -> onAgreeClick(v));

        // Neither an outside touch nor the back key closes the dialog, so only the two buttons or
        // a span can dismiss it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(view);
        mDialog.show();
        // getWindow is read after show, and a null check guards the centre-gravity update.
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Keeps the current text of tvAgree and makes the agree view clickable.
     */
    public final void enableAgreeButton() {
        String r_ok_string = tvAgree.getText().toString();
        tvAgree.setText(r_ok_string);
        tvAgree.setEnabled(true);

    }

    /**
     * Type 1 opens the user agreement page, and any other type opens the privacy page.
     */
    public class MyClickableSpan extends ClickableSpan {
        private int type;

        public MyClickableSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The dialog is closed before navigating; because the first-launch flag is still set,
            // onHiddenChanged shows it again on return.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mSplashActivity.setRightTextValue("", 0, false);
            String language;
            // The language code is matched by contains against zh, ar and fr; any other code, for
            // example de, falls back to en.
            if (Locale.getDefault().getLanguage().contains("zh")) {
                language = "zh";
            } else if (Locale.getDefault().getLanguage().contains("ar")) {
                language = "ar";
            } else if (Locale.getDefault().getLanguage().contains("fr")) {
                language = "fr";
            } else {
                language = "en";
            }
            // The page address combines a fixed path with the chosen language, and it travels to
            // UserAgreementFragment in the arguments together with the type.
            if (type == 1) {
                UserAgreementFragment fragment = new UserAgreementFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);

                bundle.putString("url", "https://wr.example/data/vfit/user/user_" + language + ".html");
                fragment.setArguments(bundle);
                // The new fragment is placed in the host's container in place of this fragment,
                // which becomes hidden rather than destroyed, so onHiddenChanged fires on return.
                switchFragment(mSplashActivity.getFragmentId(), WelcomeFragment.this, fragment);
            } else {
                UserAgreementFragment fragment = new UserAgreementFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("url", "https://wr.example/data/vfit/privacy/privacy_" + language + ".html");
                fragment.setArguments(bundle);
                switchFragment(mSplashActivity.getFragmentId(), WelcomeFragment.this, fragment);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // A colour of 0 is transparent, so setting it as the highlight hides the tap highlight
            // on tvContent; the underline is also turned off.
            ds.setColor(getResources().getColor(R.color.color_FF7A62));
            ds.setUnderlineText(false);
            if (tvContent != null) {
                tvContent.setHighlightColor(0);
            }
        }
    }

    /**
     * Register and login each push a new fragment, while the visitor label starts a server login
     * through the presenter.
     */
    @OnClick({R.id.btn_register, R.id.btn_login, R.id.tv_visitors})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_register) {
            RegisterFragment registerFragment = new RegisterFragment();
            switchFragment(mSplashActivity.getFragmentId(), WelcomeFragment.this, registerFragment);
        } else if (view.getId() == R.id.btn_login) {
            LoginFragment loginFragment = new LoginFragment();
            switchFragment(mSplashActivity.getFragmentId(), WelcomeFragment.this, loginFragment);
        } else if (view.getId() == R.id.tv_visitors) {
            // The Android ID serves as the visitor's device id in the request body.
            appIMEi = Utils.getAndroidId(getContext());
            getPresenter().visitorLogin(appIMEi);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolbarVisible(false);
            if (UserManager.getInstance().isFirst()) {
                showAgreementDialog();
            }
        }
    }

    @Override
    public void navigateToMain() {
        mSplashActivity.setRightTextValue("", 0, false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_login", false);
        mSplashActivity.openActivityWithBundle(MainActivity.class, bundle);
    }

}
