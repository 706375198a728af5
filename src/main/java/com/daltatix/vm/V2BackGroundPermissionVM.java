/*
 * Gives the UI access to a BackGroundPermissionApplyHelper. The two goto methods pass the
 * application context to the helper, and getName returns the helper's phone name, so callers need
 * no context of their own.
 */
package com.daltatix.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.daltatix.utils.backgroundpermissionhelper.BackGroundPermissionApplyHelper;

public class V2BackGroundPermissionVM extends AndroidViewModel {
    public BackGroundPermissionApplyHelper mBackGroundPermissionApplyHelper=new BackGroundPermissionApplyHelper();

    public V2BackGroundPermissionVM(@NonNull Application application) {
        super(application);
    }

    public void gotoBatteryProtect(){
        mBackGroundPermissionApplyHelper.gotoBatteryProtect(getApplication());
    }

    public void gotoLauncherSelf(){
        mBackGroundPermissionApplyHelper.gotoLauncherSelf(getApplication());
    }

    public String getName(){
        return mBackGroundPermissionApplyHelper.getPhoneName();
    }
}
