/*
 * Hosts one of three sport-start fragments, chosen at start-up from the launching intent, and
 * keeps the screen on and visible over the lock screen while it runs. initView registers the
 * fragment container, and initPresenter then reads the "fragment_name" extra and adds the matching
 * fragment with the full extras bundle as its arguments. Activity results and back-key releases go
 * to whichever fragment is current, since that fragment owns the running session.
 */
package com.yh.vfit.ui.module.main.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseFragment;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.sport.details.SportDetailsFragment;
import com.yh.vfit.ui.module.main.sport.start.StartSportFragment;
import com.yh.vfit.ui.module.main.sport.start.StartSportGaoDeFragment;
import com.yh.vfit.ui.module.main.sport.start.StartSportGoogleFragment;
import com.yh.vfit.ui.module.main.sport.start.StartSportHuaweiFragment;
import com.yh.vfit.utils.FragmentUtil;

public class SportActivity extends BaseImmersiveActivity {

    @BindView(R.id.ll_common_view)
    LinearLayout ll_common_view;

    @BindView(R.id.v_underline)
    View underline;

    @Override
    public void initPresenter() {
        super.initPresenter();

        Bundle bundle = getIntent().getExtras();
        // The value is compared against simple class names, so renaming a start fragment changes
        // the string a launcher must send; an unknown or missing name adds no fragment at all.
        String fragmentName = bundle.getString("fragment_name");
        if (StartSportGoogleFragment.class.getSimpleName().equals(fragmentName)) {
            StartSportGoogleFragment sportGoogleFragment = new StartSportGoogleFragment();
            // Passing the whole extras bundle gives the fragment every launcher value, such as
            // "sport_type", not just the name.
            sportGoogleFragment.setArguments(bundle);
            // Uses the container id that initView sets with setFragmentId.
            addFragment(getFragmentId(), sportGoogleFragment);
        } else if (StartSportGaoDeFragment.class.getSimpleName().equals(fragmentName)) {
            StartSportGaoDeFragment sportGaoDeFragment = new StartSportGaoDeFragment();
            sportGaoDeFragment.setArguments(bundle);
            addFragment(getFragmentId(), sportGaoDeFragment);
        } else if (StartSportHuaweiFragment.class.getSimpleName().equals(fragmentName)) {
            StartSportHuaweiFragment sportHuaweiFragment = new StartSportHuaweiFragment();
            sportHuaweiFragment.setArguments(bundle);
            addFragment(getFragmentId(), sportHuaweiFragment);
        }

    }

    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter here; the activity only hosts fragments.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport;
    }

    @Override
    public void initView() {
        super.initView();
        // Container into which initPresenter adds the chosen start fragment.
        setFragmentId(R.id.fragment_sport);

    }

    public void setUnderlineVisible(boolean visible){
        underline.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void  onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        // The current fragment gets the result first, so results for requests it started reach it
        // even though the activity receives them.
        Fragment fragment = (BaseImmersiveFragment) FragmentUtil.getCurrentFragment(this);
        if (fragment != null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked is only called above API 26; the window flags below are added on every
        // version.
        if(android.os.Build.VERSION.SDK_INT > 26){
            setShowWhenLocked(true);
        }
        // Wake the screen, keep it on, show above the keyguard and dismiss it, so an active
        // session stays visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        BaseFragment fragment = (BaseImmersiveFragment) FragmentUtil.getCurrentFragment(this);
        // While a start fragment is shown, the Back release is consumed and super is skipped, so
        // Back cannot leave a running session.
        if (fragment instanceof StartSportFragment){
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                return true;
            }
        } else if (fragment instanceof SportDetailsFragment){
            // The details fragment sees the release through its onKeyDown, and the event still
            // continues to super below.
            fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }
}
