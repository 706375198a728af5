/*
 * Gathers Android permission names and wraps RxPermissions to request them or to test whether they
 * are held. Both request overloads build an RxPermissions for an activity or a fragment and share
 * one private path, which turns the single combined result into a call on OnRequestListener. The
 * check overloads likewise share one loop. The returned Disposable is the subscription, and
 * callers can dispose it to stop the callback.
 */
package com.daltatix.utils;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

/**
 * Describe : 权限工具类
 */

public class PermissionsUtil {

    /**
     * Given as a literal permission name, while the other constants come from
     * android.Manifest.permission.
     */
    public static final String PERMISSION_ACCESS_ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";


    //查看设备蓝牙的默认权限
    public static final String PERMISSION_BLUETOOTH_SCAN = android.Manifest.permission.BLUETOOTH_SCAN;

    // 连接到配对的蓝牙设备。
    public static final String PERMISSION_BLUETOOTH_CONNECT = android.Manifest.permission.BLUETOOTH_CONNECT;

    // 允许附近的设备被发现
    public static final String PERMISSION_BLUETOOTH_ADVERTISE = android.Manifest.permission.BLUETOOTH_ADVERTISE;


    //相机
    public static final String PERMISSION_CAMERA = android.Manifest.permission.CAMERA;

    //读取通话记录
    public static final String PERMISSION_READ_CALL_LOG = android.Manifest.permission.READ_CALL_LOG;

    //读取联系人
    public static final String PERMISSION_READ_CONTACTS = android.Manifest.permission.READ_CONTACTS;

    //存储
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    //读取存储
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = android.Manifest.permission.READ_EXTERNAL_STORAGE;

    //位置
    public static final String PERMISSION_ACCESS_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION;

    //读取手机
    public static final String PERMISSION_READ_PHONE_NUMBERS = android.Manifest.permission.READ_PHONE_NUMBERS;

    //读取短信
    public static final String PERMISSION_READ_SMS = android.Manifest.permission.READ_SMS;
    public static final String PERMISSION_RECORD_AUDIO = android.Manifest.permission.RECORD_AUDIO;
    //电话状态
    public static final String PERMISSION_READ_PHONE_STATE = android.Manifest.permission.READ_PHONE_STATE;
    public static final String PERMISSION_RECEIVE_SMS = android.Manifest.permission.RECEIVE_SMS;
    public static final String PERMISSION_REQUEST_INSTALL_PACKAGES = android.Manifest.permission.REQUEST_INSTALL_PACKAGES;
    //接听电话
    public static final String PERMISSION_ANSWER_PHONE_CALLS = android.Manifest.permission.ANSWER_PHONE_CALLS;
    //后台运行 后台定位权限
    public static final String PERMISSION_ACCESS_BACKGROUND_LOCATION = android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;


    /**
     * 判断 API
     *
     * @return
     */
    public static boolean isOreo_MR1() {
        // True on API level 27 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    /**
     * @param fragmentActivity
     * @param onRequestListener
     * @param permissions
     */
    public static Disposable requestPermissions(FragmentActivity fragmentActivity, OnRequestListener onRequestListener, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(fragmentActivity);
        return request(rxPermission, onRequestListener, permissions);
    }

    /**
     * 权限申请
     *
     * @param baseFragment
     * @param onRequestListener
     * @param permissions
     */
    public static Disposable requestPermissions(Fragment baseFragment, OnRequestListener onRequestListener, String... permissions) {
        // Fragment form of the same request, with the same listener handling.
        RxPermissions rxPermission = new RxPermissions(baseFragment);
        return request(rxPermission, onRequestListener, permissions);
    }

    /**
     * 权限申请
     *
     * @param rxPermission
     * @param onRequestListener
     * @param permissions
     */
    private static Disposable request(RxPermissions rxPermission, OnRequestListener onRequestListener, String... permissions) {

        // At most one of the three listener methods fires per request. A denial where any
        // permission can still be asked again is reported through onRefuse, even if other
        // permissions in the same request are set never to ask again.
        return rxPermission.requestEachCombined(permissions)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        // All permissions are granted !
                        if (null != onRequestListener) {
                            onRequestListener.onGranted();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // At least one denied permission without ask never again
                        if (null != onRequestListener) {
                            onRequestListener.onRefuse();
                        }
                    } else {
                        // At least one denied permission with ask never again
                        // Need to go to the settings
                        if (null != onRequestListener) {
                            onRequestListener.onNoLongerAsk();
                        }
                    }
                });
    }

    /**
     * 是否有权限
     *
     * @param fragmentActivity
     * @param permissions
     * @return
     */
    public static boolean isPermissions(FragmentActivity fragmentActivity, String... permissions) {
        // Builds a fresh RxPermissions for each check; checking only reads the current grant state
        // and never shows a dialog.
        RxPermissions rxPermission = new RxPermissions(fragmentActivity);
        return isPermissions(rxPermission, permissions);
    }

    /**
     * 是否有权限
     *
     * @param baseFragment
     * @param permissions
     * @return
     */
    public static boolean isPermissions(Fragment baseFragment, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(baseFragment);
        return isPermissions(rxPermission, permissions);
    }

    /**
     * 是否有权限
     *
     * @param rxPermission
     * @param permissions
     * @return
     */
    private static boolean isPermissions(RxPermissions rxPermission, String... permissions) {
        // Returns true only when every permission is granted, and stops at the first one that is
        // not. With no permissions passed it returns true. For example, camera granted and
        // contacts not gives false once contacts is checked.
        boolean flag = true;
        for (String permission : permissions) {
            if (!rxPermission.isGranted(permission)) {
                flag = false;
                break;
            }
        }
        return flag;
    }


    /**
     * Receives the single outcome of a combined request; at most one method is called per request.
     */
    public interface OnRequestListener {
        /**
         * 通过
         */
        void onGranted();

        /**
         * 拒绝
         */
        void onRefuse();

        /**
         * 禁止操作
         */
        void onNoLongerAsk();
    }
}
