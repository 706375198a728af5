/*
 * Picks a brand-specific IphoneType once at construction through ObtainPhoneTypeUtils and uses it
 * to open the phone's auto-start and battery-protection screens, keeping a CommonPhone as the
 * fallback for either action.
 */
package com.daltatix.utils.backgroundpermissionhelper;

import android.content.Context;

import com.daltatix.utils.backgroundpermissionhelper.phonetype.CommonPhone;
import com.daltatix.utils.backgroundpermissionhelper.phonetype.IphoneType;

public class BackGroundPermissionApplyHelper {

    IphoneType phoneType;

    IphoneType commonPhone ;

    public BackGroundPermissionApplyHelper() {
        phoneType = ObtainPhoneTypeUtils.getPhoneType();
        commonPhone = new CommonPhone("") ;
    }

    public IphoneType getIphoneType(){
        return phoneType;
    }

    public void setIphoneType(IphoneType phoneType){
        this.phoneType = phoneType;
    }

    public String getPhoneName(){
        return phoneType.getName();
    }

    public void gotoLauncherSelf(Context context){
        try {
            // Any exception from the brand-specific screen falls back to the CommonPhone version.
            // An exception thrown by the fallback itself is not caught.
            phoneType.goLauncherSelf(context) ;
        }catch (Exception e){
            commonPhone.goLauncherSelf(context);
        }
    }

    public void gotoBatteryProtect(Context context){
        try {
            phoneType.goProtectBattery(context) ;
        }catch (Exception e){
            commonPhone.goProtectBattery(context);
        }
    }



}
