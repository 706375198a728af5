/*
 * Loads the UnitSetting row of the current device, or builds an unsaved one for it, and shows one
 * switch per unit, checked when that unit's value is 1. Each switch's listener writes 1 or 0 into
 * the shared unitSetting field and stores the whole object with insertOrReplace, so the first
 * change also creates the row. createView supplies the padded column that addSwitch appends to, so
 * it has to run before initData.
 */
package com.yh.vfit.ui.module.main.mine.setting.unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.daltatix.vfit.R;
import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;

/**
 * The units of the connected watch: distance (0 metric, 1 imperial), weight (0 kg, 1 lb) and
 * temperature (0 Celsius, 1 Fahrenheit). A change is stored at once for the device.
 */
public class UnitSettingFragment extends BaseImmersiveFragment<BasePresenter> {

    private LinearLayout content;
    /**
     * Shared by all three listeners. Each save writes every unit field at once, so all of them
     * must act on this one object, or one switch's save would undo another's change.
     */
    private UnitSetting unitSetting;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_20);
        content.setPadding(padding, padding, padding, padding);
        return content;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        BaseImmersiveActivity activity = (BaseImmersiveActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.setTitleRes(R.string.a_start_unit_setting);
        }
    }

    @Override
    public void initData() {
        long deviceId = DeviceManager.getInstance().getDeviceId();
        UnitSettingDao dao = GreenDaoManager.getInstance().getDaoSession().getUnitSettingDao();
        // unique() expects at most one row per device; greenDAO throws if the query matches more
        // than one.
        unitSetting = dao.queryBuilder().where(UnitSettingDao.Properties.DeviceId.eq(deviceId)).unique();
        if (unitSetting == null) {
            unitSetting = new UnitSetting();
            unitSetting.setDeviceId(deviceId);
        }
        // A stored value other than 0 or 1, e.g. 2, shows as off, and toggling the switch then
        // overwrites it with 0 or 1.
        addSwitch(R.string.a_start_unit_imperial_distance, unitSetting.getDistanceUnit() == 1, (b, on) -> {
            unitSetting.setDistanceUnit(on ? 1 : 0);
            dao.insertOrReplace(unitSetting);
        });
        addSwitch(R.string.a_start_unit_pound, unitSetting.getWeightUnit() == 1, (b, on) -> {
            unitSetting.setWeightUnit(on ? 1 : 0);
            dao.insertOrReplace(unitSetting);
        });
        addSwitch(R.string.a_start_unit_fahrenheit, unitSetting.getTempUnit() == 1, (b, on) -> {
            unitSetting.setTempUnit(on ? 1 : 0);
            dao.insertOrReplace(unitSetting);
        });
    }

    private void addSwitch(int textRes, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        Switch row = new Switch(getContext());
        row.setText(textRes);
        // The checked state is set before the listener is attached, so filling in the stored value
        // does not trigger a save.
        row.setChecked(checked);
        row.setOnCheckedChangeListener(listener);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_10);
        row.setPadding(0, padding, 0, padding);
        content.addView(row);
    }
}
