/*
 * Offers several ways to end the current phone call, plus one to answer a ringing call, all as
 * static methods with no shared state. endCall runs three stages in order whatever the earlier
 * ones returned: the binder interface obtained by reflecting getITelephony (with a shell "service
 * call" fallback), a reflective endCall on that same object, and TelecomManager.endCall on Android
 * P or later when ANSWER_PHONE_CALLS is granted. Separate helpers reach the phone binder through
 * ServiceManager or simulate a headset-hook key press. Most failures are caught and logged, so
 * callers rarely learn whether the call actually ended.
 */
package com.yh.vfit.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import telephony.TelephonyInterface;

public class CallManager {
    private static String TAG = "CallManager";
    private static final String MANUFACTURER_HTC = "HTC";

    /**
     * The result only says whether the shell command could be launched, not whether a call ended.
     */
    public static boolean endCallViaService() {
        return runServiceCallEndCall();
    }

    public static void endCallViaServiceManager(Context context) {
        try {
            // ServiceManager.getService("phone")
            Method methodCheck = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            // Context.TELEPHONY_SERVICE is the string "phone", which is the name looked up through
            // ServiceManager.getService. Any failure here, such as a missing class or a remote
            // error, falls through to the key-event path below.
            IBinder phoneService = (IBinder) methodCheck.invoke(null, Context.TELEPHONY_SERVICE);
            TelephonyInterface phone = TelephonyInterface.Stub.asInterface(phoneService);
            phone.hangUp();
        } catch (Exception e) {
            Log.e(TAG, "for version 4.1 or larger");
            sendMediaKeyEndCall(context);
        }
    }

    public static void sendMediaKeyEndCall(Context context) {
        AudioManager manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        boolean isNeedSendHeadsetPlug=false;
        // Only on HTC devices without a wired headset is a headset-plug broadcast sent, both
        // before the key press and again in the finally block, each time with plugged=false.
        if (MANUFACTURER_HTC.equalsIgnoreCase(Build.MANUFACTURER)) {
            if (!manager.isWiredHeadsetOn()) {
                isNeedSendHeadsetPlug = true;
            }
        }
        if (isNeedSendHeadsetPlug) {
            sendHeadsetPlug(context, false);
        }
        try {
            String command = "input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK);
            // Only an IOException from launching the process or closing its streams triggers the
            // broadcast fallback. A command that starts but fails is not noticed.
            Process process = Runtime.getRuntime().exec(command);
            process.getOutputStream().close();
            process.getInputStream().close();
            process.getErrorStream().close();
        } catch (IOException e) {
            // Fallback: sends a down and then an up media-button event for the headset hook as
            // ordered broadcasts, which reach only receivers holding CALL_PRIVILEGED.
            Intent	buttonDown	=	new	Intent(Intent.ACTION_MEDIA_BUTTON).	putExtra(Intent.EXTRA_KEY_EVENT,	new	KeyEvent(KeyEvent.ACTION_DOWN,	KeyEvent.KEYCODE_HEADSETHOOK));
            Intent	buttonUp	=	new	Intent(Intent.ACTION_MEDIA_BUTTON).	putExtra(Intent.EXTRA_KEY_EVENT,	new	KeyEvent(KeyEvent.ACTION_UP,	KeyEvent.KEYCODE_HEADSETHOOK));
            context.sendOrderedBroadcast(buttonDown,	"android.permission.CALL_PRIVILEGED");
            context.sendOrderedBroadcast(buttonUp,"android.permission.CALL_PRIVILEGED");

        }finally {
            // Runs whether the shell command or the broadcast fallback was used.
            if (isNeedSendHeadsetPlug) {
                sendHeadsetPlug(context, false);
            }
        }
    }

    public static void sendHeadsetPlug(Context context,boolean plugged) {
        Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
        // Only receivers registered at runtime get this broadcast; receivers declared in a
        // manifest do not.
        intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
        intent.putExtra("state", plugged ? 1 : 0);
        intent.putExtra("name", "mysms");
        try {
            // A failure to broadcast is swallowed, so callers cannot detect it.
            context.sendOrderedBroadcast(intent, null);
        } catch (Exception e) {
        }
    }

    public static boolean runServiceCallEndCall() {
        Runtime runtime = Runtime.getRuntime();
        // Runtime.exec(String) splits on whitespace, so the trailing newline only ends the last
        // token and is not passed on as input.
        String cmd = "service call phone 5 \n";
        try {
            Process process = runtime.exec(cmd);
            process.getOutputStream().close();
            process.getInputStream().close();
            process.getErrorStream().close();
            // true means the process started and its streams were closed; the method neither waits
            // for the process to exit nor reads its output.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean endCallViaTelephony(Context context) {
        boolean result = false;
        TelephonyInterface iTelephony = getTelephonyInterface(context);
        if (iTelephony != null) {
            try {
                result = iTelephony.endCall();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!result) {
            // A single-thread executor runs the shell fallback off the calling thread; shutdown
            // lets that one queued task finish and then lets the thread end.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    endCallViaService();
                }
            });
            executor.shutdown();
            // Set to true even though the shell fallback has only been queued, so this method
            // reports success whenever the fallback is used.
            result = true;
        }
        return result;
    }

    public static TelephonyInterface getTelephonyInterface(Context context) {
        TelephonyManager telephonyManager
                = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 利用反射，调用未公开的方法
        try {
            // Resolves the runtime class of the manager. getDeclaredMethod then finds the method
            // only if that exact class declares it, and a NoSuchMethodException makes this return
            // null.
            Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());
            Method method = telephonyClass.getDeclaredMethod("getITelephony");
            method.setAccessible(true); // 暴力反射获取所有权限方法（虽然是私有的）
            // 获取接口类对象
            TelephonyInterface iTelephony = (TelephonyInterface) method.invoke(telephonyManager); // 获取接口的实现类对象（因为其中有需要用到的拒绝接听电话的方法）
            return iTelephony;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

   /*
   * 挂断电话
   * */
    public static void endCall(Context context) {
        try {
            endCallViaTelephony(context);
        } catch (java.lang.Error error) {
            Log.e(TAG, "endcall error=" + error.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "endcall Exception=" + e.getMessage());
        }
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager == null) {
                return;
            }
            // Repeats the reflective lookup, but calls endCall through getMethod on the returned
            // object's own class, so it does not depend on the TelephonyInterface cast.
            Method getITelephonyMethod = telManager.getClass().getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);
            Object iTelephony = getITelephonyMethod.invoke(telManager);
            if (iTelephony == null) {
                return;
            }
            Method enMethod = iTelephony.getClass().getMethod("endCall");
            enMethod.setAccessible(true);
            enMethod.invoke(iTelephony);
        } catch (java.lang.Error error) {
            Log.e(TAG, "endcall1 error=" + error.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "endcall1 Exception=" + e.getMessage());
        }
        int sdkVersion = Build.VERSION.SDK_INT; //Android 版本号
        TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        //判断接听电话权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
            //有权限 执行代码
            Log.e(TAG, "权限正确 调用打电话方法");
            if (sdkVersion >= Build.VERSION_CODES.P) {
                tm.endCall(); //通过telecommanager挂断电话
            }
        }
    }

    /**
     * Answers the ringing call through the telecom service (needs ANSWER_PHONE_CALLS).
     */
    @android.annotation.SuppressLint("MissingPermission")
    public static void answerCall(Context context) {
        android.telecom.TelecomManager telecomManager = (android.telecom.TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager != null) {
            try {
                // Only SecurityException is caught; any other runtime exception reaches the
                // caller.
                telecomManager.acceptRingingCall();
            } catch (SecurityException e) {
                Log.e(TAG, "answerCall: " + e.getMessage());
            }
        }
    }
}
