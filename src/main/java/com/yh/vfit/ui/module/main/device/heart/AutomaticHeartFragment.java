/*
 * Shows one switch for automatic heart-rate measurement. On start it asks the presenter to load
 * the stored setting, which comes back through setHeartEnabled; each tap passes the switch's new
 * state as 1 or 0 to the presenter, which sends it to the device.
 */
package com.yh.vfit.ui.module.main.device.heart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;

/**
 * 自动心率模块
 */
public class AutomaticHeartFragment extends BaseImmersiveFragment<AutomaticHeartPresenter>
implements AutomaticHeartContract.IAutomaticHeartView,
View.OnClickListener {
    @BindView(R.id.swi_automatic_heart)
    Switch swiAutomaticHeart;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        this.getPresenter().loadSetting();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater layoutInflater,
                              @NonNull ViewGroup container) {
        return layoutInflater.inflate(R.layout.fragment_automatic_heart,
                container, false);
    }

    @Override
    public void initView() {
        this.swiAutomaticHeart.setOnClickListener(this);
    }

    @Override
    public AutomaticHeartPresenter createPresenter() {
        return new AutomaticHeartPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // A Switch toggles before its click listener runs, so isChecked already holds the state
        // the user chose.
        this.getPresenter().saveHeartSetting(this.swiAutomaticHeart.isChecked() ? 1 : 0);
    }
    /**
     * 设置自动心率值
     * @param heartEnabled 自动心率UI显示
     */
    @Override
    public void setHeartEnabled(int heartEnabled) {
        // Only 1 turns the switch on; 0 and any other value show it off.
        if (heartEnabled == 1) {
            this.swiAutomaticHeart.setChecked(true);
        } else {
            this.swiAutomaticHeart.setChecked(false);
        }
    }
}
