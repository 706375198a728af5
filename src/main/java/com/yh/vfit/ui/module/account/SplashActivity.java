/*
 * Runs the launch screen. It either waits a fixed delay or shows a splash ad, and then opens the
 * main screen or the welcome flow. initPresenter picks the path. Extras on the intent skip the ad
 * logic. Otherwise a launch counter kept in UserManager decides whether an ad loads. Both paths
 * end in gotoNextPage: the timer reaches it through scheduleNextPage's runnable, and the ad
 * reaches it through the dismiss or error callbacks. The pending runnable is held in
 * mDelayRunnable so that the pause and resume handlers can cancel it and post it again.
 */
package com.yh.vfit.ui.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welnolor.sdk.ADPSplashAdLoader;
import com.welnolor.sdk.dto.AdpError;
import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.view.BaseFragment;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.verify.personinfo.PersonInfoFragment;
import com.yh.vfit.ui.module.account.welcome.WelcomeFragment;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.utils.FragmentUtil;

import logging.Logger;

public class SplashActivity extends BaseImmersiveActivity<SplashPresenter> implements SplashContract.ISplashView {

    @BindView(R.id.iv_splash_logo)
    ImageView ivSplashLogo;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.ll_bar)
    LinearLayout ll_bar;
    @BindView(R.id.ll_ad)
    ViewGroup ll_ad;

    /**
     * Milliseconds to wait before leaving the splash screen when no ad is shown; each onResume
     * restarts the full wait.
     */
    private static final long SPLASH_DELAY = 3000;
    /**
     * Non-null only while a delayed navigation is pending; it clears itself when it runs so
     * onResume cannot post it twice.
     */
    private Runnable mDelayRunnable;

    private Handler mHandler = new Handler();

    private ADPSplashAdLoader splashAdLoader;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Extras being present is the signal for the non-cold-start path: no ad logic runs and
        // only the forced-logout case is handled.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            boolean loggedIn = bundle.getBoolean("login");
            boolean forceQuit = bundle.getBoolean("force_quit");
            if(loggedIn && forceQuit){
                //强制下线处理
                BaseDialog.showForcedLogoutDialog(SplashActivity.this);
            }
            scheduleNextPage();
        }else{
            // On a first launch no ad is initialised or shown, whatever the counter holds.
            boolean first = UserManager.getInstance().isFirst();
            int splashAd = UserManager.getInstance().getSplashAd();
            if(!first){
                //不是第一次进入应用
                Application.getInstance().initAd();
            }
            // The counter only grows on the non-ad path. Example: a stored value of 3 fails the
            // test, becomes 4 and waits; the next non-first launch sees 4 and loads an ad, and
            // from then on it stays above 3.
            if(splashAd > 3 && !first){
                loadSplashAd();
            }else{
                UserManager.getInstance().setSplashAd(splashAd+1);
                scheduleNextPage();
            }
        }
    }

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();
        setFragmentId(R.id.fragment_splash);
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    /**
     * Loads the splash ad into the ll_ad container. Dismissal or a load error both continue to
     * gotoNextPage, so a failed ad does not leave the user stuck on this screen.
     */
    public void loadSplashAd() {
        Log.e("adsplus", "界面输出  :loadAd");
        splashAdLoader = new ADPSplashAdLoader(this, "ADP_SPLASH_UNIT_ID", ll_ad, 0, true, R.mipmap.ic_logo, 0, new ADPSplashAdLoader.ADPSplashADListener() {
            @Override
            public void onADClicked() {
                Logger.d("adsplus界面输出  :onADClicked");
            }

            @Override
            public void onADDismissed() {
                ll_ad.setVisibility(View.GONE);
                Logger.d("adsplus界面输出  :onADDismissed");
                onAdClosed(SplashActivity.this);
            }

            @Override
            public void onADError(AdpError adpError) {
                Logger.d("adsplus界面输出  :onADError" + adpError.getMessage());
                onAdClosed(SplashActivity.this);
            }

            @Override
            public void onADPresent() {
                Logger.d("adsplus界面输出  :onADPresent");
            }

            @Override
            public void onADReceive(long time) {
                // The ad is shown only once it has been received; the static helper reads the
                // loader field from the enclosing activity.
                getSplashAdLoader(SplashActivity.this).showAD();
            }

            @Override
            public void onADTick(long time) {
                Logger.d("adsplus界面输出  :onADTick");
            }

        });
        splashAdLoader.loadAD();
    }

    public static ADPSplashAdLoader getSplashAdLoader(SplashActivity activity) {
        return activity.splashAdLoader;
    }

    /**
     * Static bridge the ad listener uses to continue navigation once the ad is gone.
     */
    public static void onAdClosed(SplashActivity activity) {
        activity.gotoNextPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are handled only on RESULT_OK, and super is called only in that case too. A
        // successful result is passed to the person-info fragment when it is the one on screen.
        if (resultCode == RESULT_OK) {
            BaseImmersiveFragment fragment = (BaseImmersiveFragment) FragmentUtil.getCurrentFragment(this);
            if (fragment instanceof PersonInfoFragment) {
                ((PersonInfoFragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending delayed navigation so it cannot run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        BaseFragment currentFragment = (BaseFragment) FragmentUtil.getCurrentFragment(this);
        // While the person-info fragment is shown, the key goes to that fragment's onKeyDown and
        // false is returned, so the activity's default key handling is skipped.
        if (currentFragment instanceof PersonInfoFragment) {
            currentFragment.onKeyDown(keyCode, event);
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the delayed navigation while the screen is not visible; onResume posts it again.
        if (mDelayRunnable != null) {
            mHandler.removeCallbacks(mDelayRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps one copy queued; the timer restarts from zero rather than
        // resuming where it stopped.
        if (mDelayRunnable != null) {
            mHandler.removeCallbacks(mDelayRunnable);
            mHandler.postDelayed(mDelayRunnable, SPLASH_DELAY);
        }
    }

    public final void gotoNextPage() {
        // The ad callbacks or the timer can fire after the activity has begun closing; this check
        // skips navigation then.
        if (!isFinishing() && !isDestroyed()) {
            Logger.d("adsplus处理闪屏");
            ivSplashLogo.setVisibility(View.GONE);
            tvAppName.setVisibility(View.GONE);
            // A stored access token sends the user straight to the main screen. Otherwise the bar
            // is shown and the welcome fragment is added into the container set in initView.
            if (getPresenter().isLoggedIn()) {
                openActivity(MainActivity.class);
            } else {
                ll_bar.setVisibility(View.VISIBLE);
                addFragment(getFragmentId(), new WelcomeFragment());
            }
        }
    }

    public void setBarBackgroundColor(int color) {
        ll_bar.setBackgroundColor(color);
    }

    public final void scheduleNextPage() {
        // The runnable clears the field before navigating, so a later onResume sees no pending
        // work.
        mDelayRunnable = () -> {
            mDelayRunnable = null;
            gotoNextPage();
        };
        mHandler.postDelayed(mDelayRunnable, SPLASH_DELAY);
    }

}
