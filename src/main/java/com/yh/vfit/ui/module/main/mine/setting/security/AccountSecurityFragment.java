/*
 * Shows the account security screen, whose single row describes the login account and is labelled
 * as mail or phone depending on whether the stored account contains "@". During setup, and each
 * time the fragment is shown again, it sets the host activity's title. Tapping the row swaps in
 * the change-phone screen in the host's fragment container. The presenter it creates adds no
 * behavior of its own.
 */
package com.yh.vfit.ui.module.main.mine.setting.security;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.ui.module.main.mine.setting.security.phone.ChangePhoneFragment;
import com.yh.vfit.views.LeftRightTextView;

/**
 * 账号与安全
 */
public class AccountSecurityFragment extends BaseImmersiveFragment<AccountSecurityPresenter> implements AccountSecurityContract.IAccountSecurityView {
    @BindView(R.id.lrtv_phone)
    LeftRightTextView lrtvPhone;
    /**
     * Host activity captured in initView; it stays null if the fragment had no activity at that
     * point.
     */
    BaseImmersiveActivity mBaseImmersiveActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_account_security, container, false);
    }

    @Override
    public void initView() {
        // The cast throws if the host is not a BaseImmersiveActivity.
        mBaseImmersiveActivity = (BaseImmersiveActivity) getActivity();
        if (mBaseImmersiveActivity != null) {
            mBaseImmersiveActivity.setTitleRes(R.string.account_security);
        }
        updateContactView(UserManager.getInstance().getPhone());
    }

    public final void updateContactView(String account) {
        // Expects a non-null account; any "@" in it selects the mail labels, and everything else
        // is treated as a phone number.
        if (account.contains("@")) {
            lrtvPhone.setLeftText(getString(R.string.mail));
            lrtvPhone.setRightText(getString(R.string.change_email));
        } else {
            lrtvPhone.setLeftText(getString(R.string.phone));
            lrtvPhone.setRightText(getString(R.string.change_phone));
        }
    }

    @Override
    public AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mBaseImmersiveActivity != null) {
                mBaseImmersiveActivity.setTitleRes(R.string.account_security);
                ((MineActivity) mBaseImmersiveActivity).setUnderlineVisible(false);
            }
        }
    }

    @OnClick(R.id.lrtv_phone)
    public void onViewClicked() {
        // A new ChangePhoneFragment is built on each tap and shown in the host's fragment
        // container in place of this one; it relies on the host captured in initView.
        switchFragment(mBaseImmersiveActivity.getFragmentId(), this, new ChangePhoneFragment());
    }
}
