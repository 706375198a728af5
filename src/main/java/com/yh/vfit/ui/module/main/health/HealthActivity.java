/*
 * Hosts one health detail screen chosen by an intent extra. initView first sets the container id,
 * then initFragment reads the extras and picks the fragment whose simple class name equals the
 * fragment_name string. It then sets the matching title and an optional share icon, and adds that
 * fragment into the container. The layout's root and underline views are bound to fields and
 * changed through the two public setters.
 */
package com.yh.vfit.ui.module.main.health;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.module.main.health.chat.ChatMessageFragment;
import com.yh.vfit.ui.module.main.health.habit.HealthHabitFragment;
import com.yh.vfit.ui.module.main.health.heart.HeartFragment;
import com.yh.vfit.ui.module.main.health.hrv.HRVFragment;
import com.yh.vfit.ui.module.main.health.oxygen.BloodOxygenFragment;
import com.yh.vfit.ui.module.main.health.pressure.BloodPressureFragment;
import com.yh.vfit.ui.module.main.health.sleep.SleepFragment;
import com.yh.vfit.ui.module.main.health.sport.AllSportFragment;
import com.yh.vfit.ui.module.main.health.steps.StepsFragment;
import com.yh.vfit.ui.module.main.health.sugar.BloodSugarFragment;
import com.yh.vfit.ui.module.main.health.temperature.TemperatureFragment;
import com.yh.vfit.ui.module.main.health.wether.WeatherFragment;

/**
 * Description:  健康详情
 */
public class HealthActivity extends BaseImmersiveActivity{

    @BindView(R.id.ll_common_view)
    LinearLayout ll_common_view;
    @BindView(R.id.v_underline)
    View underline;

    @Override
    public String getLogTag() {

        return getClass().getSimpleName();
    }

    /**
     * This screen creates no presenter of its own and returns null here.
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
    public void initView() {
        super.initView();
        // The container id must be set before initFragment runs, because every branch adds its
        // fragment to getFragmentId().
        setFragmentId(R.id.fragment_common);
        initFragment();
    }


    private void initFragment(){
        Bundle bundleExtra = getIntent().getExtras();
        // Without extras nothing is added and even the back icon stays unset, so the container is
        // left empty.
        if(bundleExtra == null)
            return;

        // The black back icon is the default for every page; the weather branch replaces it with a
        // white one to go with its coloured background.
        setLeftIcon(R.mipmap.ic_back_black);
        // Matching is by the target class's simple name, e.g. the string "SleepFragment" selects
        // the sleep page. A missing or unknown name matches no branch, so only the back icon is
        // set and no fragment is added.
        String fragmentName = bundleExtra.getString("fragment_name");
        if(WeatherFragment.class.getSimpleName().equals(fragmentName)){

            WeatherFragment weatherFragment = new WeatherFragment();
            setLeftIcon(R.mipmap.ic_back_white);
            setCommonViewBackground(getResources().getColor(R.color.color_71C336));
            // Only the weather page receives the whole extras bundle as its arguments; every other
            // page is created without arguments.
            weatherFragment.setArguments(bundleExtra);
            addFragment(getFragmentId(), weatherFragment);
        }else if(StepsFragment.class.getSimpleName().equals(fragmentName)){

            // Title and share icon are set before the fragment is added; the all-sports, habit and
            // chat pages get no right icon from this code.
            setTitleRes(R.string.steps);
            setRightIcon(R.mipmap.ic_share);
            addFragment(getFragmentId(), new StepsFragment());
        }else if(AllSportFragment.class.getSimpleName().equals(fragmentName)){

            setTitleRes(R.string.all_sports);
            addFragment(getFragmentId(), new AllSportFragment());
        }else if(HealthHabitFragment.class.getSimpleName().equals(fragmentName)){

            setTitleRes(R.string.health_habit);
            addFragment(getFragmentId(), new HealthHabitFragment());
        }else if(HeartFragment.class.getSimpleName().equals(fragmentName)){

            setTitleRes(R.string.heart);
            setRightIcon(R.mipmap.ic_share);
            addFragment(getFragmentId(), new HeartFragment());
        }else if(SleepFragment.class.getSimpleName().equals(fragmentName)){

            setTitleRes(R.string.sleep);
            setRightIcon(R.mipmap.ic_share);
            addFragment(getFragmentId(), new SleepFragment());
        }else if(BloodPressureFragment.class.getSimpleName().equals(fragmentName)){

            setTitleRes(R.string.blood_pressure);
            setRightIcon(R.mipmap.ic_share);
            addFragment(getFragmentId(), new BloodPressureFragment());
        }else if(BloodOxygenFragment.class.getSimpleName().equals(fragmentName)){

            setTitleRes(R.string.blood_oxygen);
            setRightIcon(R.mipmap.ic_share);
            addFragment(getFragmentId(), new BloodOxygenFragment());
        }else if(BloodSugarFragment.class.getSimpleName().equals(fragmentName)){

            setTitleRes(R.string.blood_sugar);
            setRightIcon(R.mipmap.ic_share);
            addFragment(getFragmentId(), new BloodSugarFragment());
        }else if(TemperatureFragment.class.getSimpleName().equals(fragmentName)){

            setTitleRes(R.string.temperature);
            setRightIcon(R.mipmap.ic_share);
            addFragment(getFragmentId(), new TemperatureFragment());
        }else if(HRVFragment.class.getSimpleName().equals(fragmentName)){

            setTitleRes(R.string.hrv);
            setRightIcon(R.mipmap.ic_share);
            addFragment(getFragmentId(), new HRVFragment());
        }else if(ChatMessageFragment.class.getSimpleName().equals(fragmentName)){

            setTitleRes(R.string.chat_assistant);
            addFragment(getFragmentId(), new ChatMessageFragment());
        }
    }

    /**
     * Recolours the whole page root; inside this class only the weather branch calls it.
     */
    public void setCommonViewBackground(@ColorInt int color) {
        ll_common_view.setBackgroundColor(color);
    }

    public void setUnderlineVisible(boolean visible) {
        underline.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
