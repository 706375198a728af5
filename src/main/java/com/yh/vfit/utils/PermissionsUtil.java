/*
 * Checks and requests Android runtime permissions through the RxPermissions library. A check
 * passes only when every listed permission is already granted. A request folds all listed
 * permissions into one result. dispatchPermissionResult turns that result into one of three
 * listener callbacks: granted, denied, or denied permanently. Request methods return the
 * subscription's Disposable, which the caller must keep to dispose the subscription.
 */
package com.yh.vfit.utils;

import android.Manifest;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.yh.vfit.ui.base.view.BaseActivity;
import com.yh.vfit.ui.base.view.BaseFragment;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * The BaseActivity and BaseFragment overloads only wrap the caller in a RxPermissions and forward to one
 * shared implementation.
 */
public class PermissionsUtil {
    /**
     * Gets one of its three callbacks for each combined result a request emits.
     */
    public interface OnRequestListener {
        /**
         * Refused, but the system would still show a rationale, so asking again shows the dialog.
         */
        void onDenied();
        /**
         * Refused with no rationale pending, as after a "don't ask again" denial, so a new request
         * does not show the dialog.
         */
        void onDeniedPermanently();
        void onGranted();
    }

    /**
     * These three Bluetooth permissions are defined from API level 31.
     */
    public static final String PERMISSION_BLUETOOTH_ADVERTISE = Manifest.permission.BLUETOOTH_ADVERTISE;
    public static final String PERMISSION_BLUETOOTH_CONNECT = Manifest.permission.BLUETOOTH_CONNECT;
    public static final String PERMISSION_BLUETOOTH_SCAN = Manifest.permission.BLUETOOTH_SCAN;

    public static final String PERMISSION_ACCESS_COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String PERMISSION_ACCESS_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Marks the constant for API level 29 and up, where activity recognition is a runtime
     * permission.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static final String PERMISSION_ACCESS_ACTIVITY_RECOGNITION = Manifest.permission.ACTIVITY_RECOGNITION;
    public static final String PERMISSION_ACCESS_BACKGROUND_LOCATION = android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static final String PERMISSION_ANSWER_PHONE_CALLS = android.Manifest.permission.ANSWER_PHONE_CALLS;
    public static final String PERMISSION_CALL_PHONE = android.Manifest.permission.CALL_PHONE;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;
    public static final String PERMISSION_READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * The media read permissions are defined from API level 33.
     */
    public static final String PERMISSION_READ_MEDIA_AUDIO = Manifest.permission.READ_MEDIA_AUDIO;
    public static final String PERMISSION_READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    public static final String PERMISSION_READ_MEDIA_VIDEO = Manifest.permission.READ_MEDIA_VIDEO;
    public static final String PERMISSION_READ_PHONE_NUMBERS = Manifest.permission.READ_PHONE_NUMBERS;
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String PERMISSION_READ_SMS = Manifest.permission.READ_SMS;
    public static final String PERMISSION_RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String PERMISSION_REQUEST_INSTALL_PACKAGES = Manifest.permission.REQUEST_INSTALL_PACKAGES;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Returns false at the first permission that is not granted. With no permissions passed, the
     * loop never runs and the result is true.
     */
    public static boolean hasAllPermissions(RxPermissions rxPermissions, String... permissions) {
        for (String perm : permissions) {
            if (!rxPermissions.isGranted(perm)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(BaseActivity activity, String... permissions) {
        return hasAllPermissions(new RxPermissions(activity), permissions);
    }

    public static boolean hasPermissions(BaseFragment fragment, String... permissions) {
        return hasAllPermissions(new RxPermissions(fragment), permissions);
    }

    /**
     * Checks granted first, then a pending rationale, otherwise denied permanently. A null
     * listener drops the result. The throws clause lets this run as the body of an RxJava
     * Consumer.
     */
    public static void dispatchPermissionResult(final OnRequestListener onRequestListener, Permission permission) throws Exception {
        if (permission.granted) {
            if (onRequestListener != null) {
                onRequestListener.onGranted();
            }
        } else if (permission.shouldShowRequestPermissionRationale) {
            if (onRequestListener != null) {
                onRequestListener.onDenied();
            }
        } else {
            if (onRequestListener != null) {
                onRequestListener.onDeniedPermanently();
            }
        }
    }

    public static Disposable requestPermissions(BaseActivity activity, final OnRequestListener onRequestListener, final String... permissions) {
        return requestPermissions(new RxPermissions(activity), onRequestListener, permissions);
    }

    public static Disposable requestPermissions(BaseFragment fragment, final OnRequestListener onRequestListener, final String... permissions) {
        return requestPermissions(new RxPermissions(fragment), onRequestListener, permissions);
    }

    private static Disposable requestPermissions(RxPermissions rxPermissions, final OnRequestListener onRequestListener, final String... permissions) {
        // requestEachCombined emits one Permission that is granted only if every permission is
        // granted, so the listener hears once per request. For example, camera granted and
        // microphone refused with a rationale is not granted but shows a rationale, so onDenied
        // runs.
        return rxPermissions.requestEachCombined(permissions).subscribe(permission -> dispatchPermissionResult(onRequestListener, permission));
    }
}
