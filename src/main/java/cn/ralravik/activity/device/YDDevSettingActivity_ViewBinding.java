/*
 * Finds four views in the given tree and stores them in the activity's fields. It also connects
 * the restart and upgrade rows to the activity's click methods through DebouncingOnClickListener,
 * which drops rapid repeated clicks. unbind clears the fields and removes both listeners, and it
 * can run only once.
 */
package cn.ralravik.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralravik.view.MySwitchButton;

import com.daltatix.vfit.R;

public class YDDevSettingActivity_ViewBinding implements Unbinder {

    private YDDevSettingActivity target;

    /**
     * Kept so that unbind can detach the click listeners from these exact views.
     */
    private View settingRestartView;
    private View settingUpgradesView;

    @UiThread
    public YDDevSettingActivity_ViewBinding(YDDevSettingActivity target) {
        // The one-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YDDevSettingActivity_ViewBinding(final YDDevSettingActivity target, View source) {
        this.target = target;

        target.mScreenSwitch = Utils.findRequiredViewAsType(source, R.id.setting_screen_switch, "field 'mScreenSwitch'", MySwitchButton.class);
        target.mVersionNumTv = Utils.findRequiredViewAsType(source, R.id.setting_versionnum, "field 'mVersionNumTv'", TextView.class);
        target.mOtaUpdateFlagIv = Utils.findRequiredViewAsType(source, R.id.iv_ota_updateflag, "field 'mOtaUpdateFlagIv'", ImageView.class);
        target.mView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.setting_restart, "method 'settingRestartClicked'");
        settingRestartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.settingRestartClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_upgrades, "method 'settingOtaUpdateClick'");
        settingUpgradesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.settingOtaUpdateClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        YDDevSettingActivity target = this.target;
        if (target == null) {
            // A second unbind throws because target has already been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mScreenSwitch = null;
        target.mVersionNumTv = null;
        target.mOtaUpdateFlagIv = null;
        target.mView = null;

        // Removing the listeners stops the rows from keeping references to the activity after
        // unbind.
        settingRestartView.setOnClickListener(null);
        settingRestartView = null;

        settingUpgradesView.setOnClickListener(null);
        settingUpgradesView = null;
    }
}
