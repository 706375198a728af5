/*
 * Walks a first-run user through a five-page profile wizard: sex, height, weight, age, then a
 * summary. All five fragments sit in one container and are added once; each step shows one
 * fragment and hides the other four. mCurProfilePage (1–5) records the visible page. The Next
 * button advances it, and on page 5 it opens the step-goal screen. The back icon steps backward,
 * and on page 1 it closes the activity.
 */
package com.ralravik.FirstProfile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravik.FirstProfile.Fragment.AgeFragment;
import com.ralravik.FirstProfile.Fragment.AllProfileFragment;
import com.ralravik.FirstProfile.Fragment.HeightFragment;
import com.ralravik.FirstProfile.Fragment.SexFragment;
import com.ralravik.FirstProfile.Fragment.WeightFragment;
import com.ralravik.StepGoal.YDGoalActivity;
import com.daltatix.vfit.R;

public class YDFirstProfileActivity extends Activity {

    @BindView(R.id.iv_profile_down_height) ImageView mProfileHeightIv;
    @BindView(R.id.iv_profile_down_weight) ImageView mProfileWeightIv;
    @BindView(R.id.iv_profile_down_age) ImageView mProfileAgeIv;

    /**
     * Page number of the visible fragment, 1 = sex through 5 = summary; every show method sets it
     * and both click handlers branch on it.
     */
    int mCurProfilePage = 1;
    Fragment mSexFragment;
    Fragment mHeightFragment;
    Fragment mWeightFragment;
    Fragment mAgeFragment;
    Fragment mAllInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor only exists from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//设置状态栏透明
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The layout flags let content extend under the status bar;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent color below to take
            // effect.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_ydfirst_profile);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        initFragment();//初始化各个碎片

    }

    /**
     * 初始化Fragment，将Fragment放入pro_fragment_fl
     */
    private void initFragment(){ //初始化各个碎片
        // After the activity is recreated, the FragmentManager has already restored fragments
        // under these tags, so looking them up first reuses them instead of stacking new copies.
        mSexFragment = getFragmentManager().findFragmentByTag("ProProfileSexFragment");
        mHeightFragment = getFragmentManager().findFragmentByTag("ProProfileHeightFragment");
        mWeightFragment = getFragmentManager().findFragmentByTag("ProProfileWeightFragment");
        mAgeFragment = getFragmentManager().findFragmentByTag("ProProfileAgeFragment");
        mAllInfoFragment = getFragmentManager().findFragmentByTag("ProProfileAllInfoFragment");

        if (mSexFragment == null) {
            mSexFragment = new SexFragment();
        }
        if (mHeightFragment == null) {
            mHeightFragment = new HeightFragment();
        }
        if (mWeightFragment == null) {
            mWeightFragment = new WeightFragment();
        }
        if (mAgeFragment == null) {
            mAgeFragment = new AgeFragment();
        }
        if (mAllInfoFragment == null) {
            mAllInfoFragment = new AllProfileFragment();
        }



        // All five are added in a single transaction, so checking the sex fragment alone stands
        // for all of them; a restored set skips this and is only re-shown. On recreation the page
        // counter is reset to 1 and the wizard restarts at sex.
        if (!mSexFragment.isAdded()) getFragmentManager().beginTransaction()
                .add(R.id.pro_fragment_fl,mSexFragment,"ProProfileSexFragment")
                .add(R.id.pro_fragment_fl,mHeightFragment,"ProProfileHeightFragment")
                .add(R.id.pro_fragment_fl,mWeightFragment,"ProProfileWeightFragment")
                .add(R.id.pro_fragment_fl,mAgeFragment,"ProProfileAgeFragment")
                .add(R.id.pro_fragment_fl,mAllInfoFragment,"ProProfileAllInfoFragment")
                .commit();

        // commit() is asynchronous, but this show/hide transaction is queued after the add, so it
        // applies to the added fragments.
        showSexFragment();//先显示第一个性别选择的Fragment
    }

    /**
     * 显示SexFragment
     */
    private void showSexFragment(){ //先显示第一个性别选择的Fragment
        mCurProfilePage = 1;


        // Every fragment shares pro_fragment_fl, so the other four must be hidden explicitly or
        // they would overlap.
        getFragmentManager().beginTransaction()
                .show(mSexFragment)
                .hide(mHeightFragment)
                .hide(mWeightFragment)
                .hide(mAgeFragment)
                .hide(mAllInfoFragment)
                .commit();
    }
    /**
     * 显示HeightFragment
     */
    private void showHeightFragment(){
        mCurProfilePage = 2;
        // Marks the height indicator icon as selected; the weight and age steps do the same for
        // their icons.
        mProfileHeightIv.setSelected(true);
        getFragmentManager().beginTransaction()
                .show(mHeightFragment)
                .hide(mSexFragment)
                .hide(mWeightFragment)
                .hide(mAgeFragment)
                .hide(mAllInfoFragment)
                .commit();
    }

    /**
     * 显示WeightFragment
     */
    private void showWeightFragment(){
        mCurProfilePage = 3;
        mProfileWeightIv.setSelected(true);
        getFragmentManager().beginTransaction()
                .show(mWeightFragment)
                .hide(mSexFragment)
                .hide(mHeightFragment)
                .hide(mAgeFragment)
                .hide(mAllInfoFragment)
                .commit();
    }
    /**
     * 显示AgeFragment
     */
    private void showAgeFragment(){
        mCurProfilePage = 4;
        mProfileAgeIv.setSelected(true);
        getFragmentManager().beginTransaction()
                .show(mAgeFragment)
                .hide(mSexFragment)
                .hide(mHeightFragment)
                .hide(mWeightFragment)
                .hide(mAllInfoFragment)
                .commit();
    }
    /**
     * 显示AllInfoFragment
     */
    private void showAllInfoFragment(){
        mCurProfilePage = 5;
        getFragmentManager().beginTransaction()
                .show(mAllInfoFragment)
                .hide(mSexFragment)
                .hide(mHeightFragment)
                .hide(mWeightFragment)
                .hide(mAgeFragment)
                .commit();
    }

    /**
     * 下一步点击事件，如果点击完毕，直接进入计步目标选择界面
     */
    @OnClick(R.id.bt_profile_down_next)
    public void onProfileNextButtonClick(){
        // Moves forward one page, e.g. page 3 shows age and sets 4; page 5 starts YDGoalActivity
        // without finishing this one, so the counter stays at 5 on return.
        if (mCurProfilePage == 1){
            showHeightFragment();
        }else if (mCurProfilePage == 2){
            showWeightFragment();
        }else if (mCurProfilePage == 3){
            showAgeFragment();
        }else if (mCurProfilePage == 4){
            showAllInfoFragment();
        }else if (mCurProfilePage == 5){
            //进入设置步数目标页面
            startActivity(new Intent(this, YDGoalActivity.class));
        }
    }

    /**
     * 返回上一步重新选择信息，第一页时关闭页面
     */
    @OnClick(R.id.iv_nav_back)
    public void onNavBackClick(){
        // The mirror of the Next chain, moving back one page each time; page 1 ends the activity.
        if (mCurProfilePage == 5){
            showAgeFragment();
        }else if (mCurProfilePage == 4){
            showWeightFragment();
        }else if (mCurProfilePage == 3){
            showHeightFragment();
        }else if (mCurProfilePage == 2){
            showSexFragment();
        }else if (mCurProfilePage == 1){
            finish();
        }
    }

}
