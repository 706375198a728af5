/*
 * Finds the list view and root layout in the given view tree, stores them in the activity's
 * fields, and clears them again on unbind.
 */
package cn.ralravik.activity.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class DeviceNoDisturbActivity_ViewBinding implements Unbinder {

    private DeviceNoDisturbActivity target;

    @UiThread
    public DeviceNoDisturbActivity_ViewBinding(DeviceNoDisturbActivity target) {
        // The one-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceNoDisturbActivity_ViewBinding(DeviceNoDisturbActivity target, View source) {
        this.target = target;

        target.lvNoDisturb = Utils.findRequiredViewAsType(source, R.id.lv_nodisturb, "field 'lvNoDisturb'", ListView.class);
        target.mView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        DeviceNoDisturbActivity target = this.target;
        // Unbinding works only once; a second call throws because target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.lvNoDisturb = null;
        target.mView = null;
    }
}
