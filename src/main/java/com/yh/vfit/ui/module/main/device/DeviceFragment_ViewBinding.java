/*
 * Binds the device screen's views from an inflated layout into a DeviceFragment. Each required
 * view is looked up by id and cast into one of the fragment's fields. Four views get a debounced
 * click listener that hands the clicked view to the fragment's onViewClicked. The constructor must
 * run once the layout exists. unbind then clears the fields and listeners, and it may run only
 * once, because a null target marks the bindings as cleared.
 */
package com.yh.vfit.ui.module.main.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.BatteryPowerView;

public class DeviceFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, and that null value is how a second unbind is detected.
     */
    private DeviceFragment target;

    /**
     * The four clickable views are kept only so that unbind can detach their listeners.
     */
    private View ivDeviceIconView;

    private View btnRemoveDeviceView;

    private View tvBindView;

    private View tvDeviceVersionUpdateView;

    @UiThread
    public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source. The quoted text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_device_icon, "field 'ivDeviceIcon' and method 'onViewClicked'");
        target.ivDeviceIcon = Utils.castView(view, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
        ivDeviceIconView = view;
        // Clicks are debounced across all such listeners. After one click, any further click on a
        // debounced view is dropped until the main thread runs the re-enable task posted by the
        // first click.
        ivDeviceIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures the constructor's target parameter, not the field. Nulling
                // the field alone would therefore not stop it, which is why unbind also removes
                // the listener.
                target.onViewClicked(clickedView);
            }
        });

        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);

        target.tvDeviceIsConnect = Utils.findRequiredViewAsType(source, R.id.tv_device_is_connect, "field 'tvDeviceIsConnect'", TextView.class);

        target.batteryPower = Utils.findRequiredViewAsType(source, R.id.battery_power, "field 'batteryPower'", BatteryPowerView.class);

        target.rv_device_set_list = Utils.findRequiredViewAsType(source, R.id.rv_device_set_list, "field 'rv_device_set_list'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.btn_remove_device, "field 'btnRemoveDevice' and method 'onViewClicked'");
        target.btnRemoveDevice = Utils.castView(view, R.id.btn_remove_device, "field 'btnRemoveDevice'", Button.class);
        btnRemoveDeviceView = view;
        btnRemoveDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tv_device_version = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'tv_device_version'", TextView.class);

        target.tv_battery_power_value = Utils.findRequiredViewAsType(source, R.id.tv_battery_power_value, "field 'tv_battery_power_value'", TextView.class);

        target.ivConnectionStatus = Utils.findRequiredViewAsType(source, R.id.iv_connection_status, "field 'ivConnectionStatus'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
        target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
        tvBindView = view;
        tvBindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // This view has a click handler but no field in the fragment, so it is never cast and
        // nothing for it is cleared on target in unbind.
        view = Utils.findRequiredView(source, R.id.tv_device_version_update, "method 'onViewClicked'");
        tvDeviceVersionUpdateView = view;
        tvDeviceVersionUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call fails here instead of dereferencing the view fields, which were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivDeviceIcon = null;
        target.tvDeviceName = null;
        target.tvDeviceIsConnect = null;
        target.batteryPower = null;
        target.rv_device_set_list = null;
        target.btnRemoveDevice = null;
        target.tv_device_version = null;
        target.tv_battery_power_value = null;
        target.ivConnectionStatus = null;
        target.tvBind = null;
        target = null;

        // Listeners are detached after the fields are cleared. Until this point, the views would
        // still call into the fragment they captured.
        ivDeviceIconView.setOnClickListener(null);
        ivDeviceIconView = null;
        btnRemoveDeviceView.setOnClickListener(null);
        btnRemoveDeviceView = null;
        tvBindView.setOnClickListener(null);
        tvBindView = null;
        tvDeviceVersionUpdateView.setOnClickListener(null);
        tvDeviceVersionUpdateView = null;
    }
}
