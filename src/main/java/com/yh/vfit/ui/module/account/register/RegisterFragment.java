/*
 * Shows the registration welcome screen, with privacy-policy and user-agreement links plus agree
 * and disagree buttons. initView styles both link texts. onClick leaves the screen, moves on to
 * code verification, or opens an agreement page whose address depends on the device language.
 * Every forward step goes through switchFragment into the container id supplied by the host
 * activity, which must be a BaseImmersiveActivity.
 */
package com.yh.vfit.ui.module.account.register;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.login.UserAgreementFragment;
import com.yh.vfit.ui.module.account.verify.VerifyCodeFragment;
import com.yh.vfit.views.MyButton;

import java.util.Locale;

public class RegisterFragment extends
    BaseImmersiveFragment<RegisterPresenter> implements
    RegisterContract.IRegisterView {

  @BindView(R.id.iv_register_exit)
  ImageView iv_register_exit;
  @BindView(R.id.tv_welcome_policy)
  TextView tv_welcome_policy;

  @BindView(R.id.tv_welcome_agreements)
  TextView tv_welcome_agreements;

  @BindView(R.id.btn_disagree)
  MyButton btnDisagree;
  @BindView(R.id.btn_agree)
  MyButton btnAgree;

  /**
   * Set in initView and read on each forward navigation click to get the host's fragment container
   * id.
   */
  private BaseImmersiveActivity mBaseImmersiveActivity;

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
    return inflater.inflate(R.layout.fragment_register_describe, container, false);
  }

  @Override
  public void initView() {
    mBaseImmersiveActivity = ((BaseImmersiveActivity) getActivity());
    // Both texts are underlined and colored white over their full length, so they read as links.
    SpannableString policy = new SpannableString(getString(R.string.register_welcome_policy));
    UnderlineSpan underlineSpan = new UnderlineSpan();
    policy.setSpan(underlineSpan, 0, policy.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
        Color.parseColor("#FFFFFF"));
    policy.setSpan(foregroundColorSpan, 0, policy.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    tv_welcome_policy.setText(policy);

    SpannableString agreements = new SpannableString(
        getString(R.string.register_welcome_agreements));
    // The same underline and color span objects already set on policy are reused here.
    agreements.setSpan(underlineSpan, 0, agreements.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    agreements.setSpan(foregroundColorSpan, 0, agreements.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    tv_welcome_agreements.setText(agreements);
  }

  @Override
  public RegisterPresenter createPresenter() {
    return new RegisterPresenter(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }


  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Only when the fragment becomes visible again, such as after returning from a pushed
    // fragment, is the toolbar hidden once more.
    if (!hidden) {
      setToolbarVisible(false);
    }
  }

  @OnClick({R.id.iv_register_exit, R.id.tv_welcome_policy, R.id.tv_welcome_agreements,
      R.id.btn_agree, R.id.btn_disagree})
  public void onClick(View view) {
    // Any language code containing "zh" maps to "zh", and everything else, such as "fr", falls
    // back to "en". This runs on every click, though only the two link cases use it.
    String language = Locale.getDefault().getLanguage();
    String lang;
    if (language.contains("zh")) {
      lang = "zh";
    } else {
      lang = "en";
    }
    switch (view.getId()) {
      case R.id.iv_register_exit:
        goBack();
        break;

      case R.id.btn_agree:
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        // Agreeing moves on to VerifyCodeFragment in the host's container, with this fragment
        // passed as the one being replaced.
        switchFragment(mBaseImmersiveActivity.getFragmentId(), this, fragment);
        break;

      case R.id.btn_disagree:
        // Disagreeing leaves the screen the same way as the exit icon.
        goBack();
        break;

      case R.id.tv_welcome_policy:
        UserAgreementFragment ysFragment = new UserAgreementFragment();
        Bundle ysBundle = new Bundle();
        // Type 2 marks the privacy page and type 1 the user agreement for UserAgreementFragment.
        // The page name ends in the language suffix, giving for example privacy_en.html.
        ysBundle.putInt("type", 2);
        ysBundle.putString("url",
            "https://content.example/data/app/privacy/privacy_" + lang + ".html");
        ysFragment.setArguments(ysBundle);
        switchFragment(mBaseImmersiveActivity.getFragmentId(), this, ysFragment);
        break;

      case R.id.tv_welcome_agreements:
        UserAgreementFragment xyFragment = new UserAgreementFragment();
        Bundle xyBundle = new Bundle();
        xyBundle.putInt("type", 1);
        // Built the same way as the privacy address, for example user_zh.html on a Chinese locale.
        xyBundle.putString("url", "https://content.example/data/app/user/user_" + lang + ".html");
        xyFragment.setArguments(xyBundle);
        switchFragment(mBaseImmersiveActivity.getFragmentId(), this, xyFragment);
        break;
    }

  }
}
