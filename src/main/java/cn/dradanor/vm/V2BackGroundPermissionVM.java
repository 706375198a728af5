/*
 * Exposes a BackGroundPermissionApplyHelper to the screen as a ViewModel. The two navigation calls
 * get the application context, and the phone name comes from the helper. One helper is created per
 * ViewModel and reused by every call.
 */
package cn.dradanor.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import cn.dradanor.utils.backgroundpermissionhelper.BackGroundPermissionApplyHelper;

public class V2BackGroundPermissionVM extends AndroidViewModel {
    public BackGroundPermissionApplyHelper mBackGroundPermissionApplyHelper;

    public V2BackGroundPermissionVM(@NonNull Application application) {
        super(application);
        mBackGroundPermissionApplyHelper = new BackGroundPermissionApplyHelper();
    }

    public void gotoBatteryProtect() {
        mBackGroundPermissionApplyHelper.gotoBatteryProtect(getApplication());
    }

    public void gotoLauncherSelf() {
        mBackGroundPermissionApplyHelper.gotoLauncherSelf(getApplication());
    }

    public String getName() {
        return  mBackGroundPermissionApplyHelper.getPhoneName();
    }
}
