/*
 * Hosts one settings sub-page inside a shared layout, choosing the fragment from the
 * "fragment_name" extra that MineFragment.openSubPage puts in the launching Intent. initView must
 * set the container id before showFragmentByName runs, because each addFragment call reads it back
 * through getFragmentId. Once a page is showing, a RESULT_OK activity result goes to the current
 * fragment when it is the personal-info, feedback or permission-manager page. Key-up events on the
 * usage-explanation and user-rights pages are routed to that fragment.
 */
package com.yh.vfit.ui.module.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseFragment;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.verify.personinfo.PersonInfoFragment;
import com.yh.vfit.ui.module.main.mine.about.AppAboutFragment;
import com.yh.vfit.ui.module.main.mine.explain.UseExplainFragment;
import com.yh.vfit.ui.module.main.mine.explain.feedback.FeedbackFragment;
import com.yh.vfit.ui.module.main.mine.setting.permission.PermissionManagerFragment;
import com.yh.vfit.ui.module.main.mine.setting.rights.UserRightsFragment;
import com.yh.vfit.ui.module.main.mine.setting.unit.UnitSettingFragment;
import com.yh.vfit.ui.module.main.mine.target.DailyTargetFragment;
import com.yh.vfit.utils.FragmentUtil;

public class MineActivity extends BaseImmersiveActivity {
    @BindView(R.id.ll_common_view)
    LinearLayout ll_common_view;
    @BindView(R.id.v_underline)
    View underline;

    /**
     * Returns null, so this activity has no presenter of its own and only routes to fragments.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_page;
    }

    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // Must come before showFragmentByName, since every addFragment call there uses
        // getFragmentId as its container.
        setFragmentId(R.id.fragment_common);
        showFragmentByName();
    }

    /**
     * Compares the extra with each fragment's simple class name; for example "UnitSettingFragment"
     * sets the setting title and adds a UnitSettingFragment. Missing extras or a name not listed
     * here still set the back icon, but add no fragment and set no title.
     */
    private void showFragmentByName(){
        Bundle bundle = getIntent().getExtras();
        setLeftIcon(R.mipmap.ic_back_black);
        if(bundle!=null) {
            String name = bundle.getString("fragment_name");
            if (PersonInfoFragment.class.getSimpleName().equals(name)) {
                setTitleRes(R.string.person_info);
                addFragment(getFragmentId(),new PersonInfoFragment());
            } else if (DailyTargetFragment.class.getSimpleName().equals(name)) {
                setTitleRes(R.string.day_target);
                addFragment(getFragmentId(),new DailyTargetFragment());
            }else if (UnitSettingFragment.class.getSimpleName().equals(name)) {
                setTitleRes(R.string.setting);
                addFragment(getFragmentId(),new UnitSettingFragment());
            }else if (UseExplainFragment.class.getSimpleName().equals(name)) {
                addFragment(getFragmentId(),new UseExplainFragment());
            }else if (AppAboutFragment.class.getSimpleName().equals(name)) {
                setTitleRes(R.string.about);
                addFragment(getFragmentId(),new AppAboutFragment());
            }else if (UserRightsFragment.class.getSimpleName().equals(name)) {
                setTitleRes(R.string.user_rights);
                addFragment(getFragmentId(),new UserRightsFragment());
            }
        }
    }

    public void setUnderlineVisible(boolean isVisible){
        underline.setVisibility(isVisible?View.GONE: View.VISIBLE);
    }

    /**
     * 结果为RESULT_OK时转发给当前显示的Fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(resultCode==RESULT_OK){
           // The cast expects the visible fragment to extend BaseImmersiveFragment; the instanceof
           // chain then picks which of the three pages receives the result.
           BaseImmersiveFragment fragment = (BaseImmersiveFragment) FragmentUtil.getCurrentFragment(this);
           if(fragment instanceof PersonInfoFragment){
              PersonInfoFragment personInfoFragment = (PersonInfoFragment) fragment;
              personInfoFragment.onActivityResult(requestCode,resultCode,data);
          }else if(fragment instanceof FeedbackFragment){
              FeedbackFragment feedbackFragment = (FeedbackFragment) fragment;
              feedbackFragment.onActivityResult(requestCode,resultCode,data);
          }else if(fragment instanceof PermissionManagerFragment){
              ((PermissionManagerFragment) fragment).onActivityResult(requestCode,resultCode,data);
          }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 使用说明、用户权限界面的按键交给当前Fragment处理，并返回false
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        BaseFragment baseFragment = (BaseFragment) FragmentUtil.getCurrentFragment(this);
        if(baseFragment instanceof UseExplainFragment || baseFragment instanceof UserRightsFragment){
            baseFragment.onKeyDown(keyCode,event);
            return false;
        }
        // Every other page gets the activity's normal key-up handling.
        return super.onKeyUp(keyCode,event);
    }
}
