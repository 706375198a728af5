/*
 * Wraps BluetoothDevice pairing calls so each reports success as a boolean. createBond and setPin
 * call the public API directly inside a catch-all. removeBond, cancelPairingUserInput and
 * cancelBondProcess go through invokeMethod, which looks the method up by name at runtime.
 * Failures that are caught log the stack trace and return false, so callers cannot tell an API
 * refusal from a lookup failure.
 */
package ce.com.cenewbluesdk.uitl;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射调用 BluetoothDevice 内部的方法
 */
public class BluetoothDeviceReflect {

    public static final int PAIRING_VARIANT_PIN = 0;
    public static final int PAIRING_VARIANT_PASSKEY_CONFIRMATION = 2;
    public static final int PAIRING_VARIANT_CONSENT = 3;

    /**
     * 开始 device 配对，是一个异步的过程
     */
    public static boolean createBond(BluetoothDevice device) {
        try {
            // True only means the bonding request was started; the bond outcome arrives later
            // through the system's bond state changes.
            return device.createBond();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 问题：这里是不是需要在 device 的配对状态下才能调用此函数
     *      目前没有明确的答案
     */
    public static boolean setPin(BluetoothDevice device, byte[] pin) {
        try {
            return device.setPin(pin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 取消配对
     * 问题：这里是否需要在 device 配对状态下调用
     */
    public static boolean removeBond(BluetoothDevice device) {
        return invokeMethod(device, "removeBond");
    }

    /**
     * device 取消 Passkey Pair 的弹出框
     */
    @SuppressWarnings("unused")
    public static boolean cancelPairingUserInput(BluetoothDevice device) {
        return invokeMethod(device, "cancelPairingUserInput");
    }

    /**
     * 取消配对过程
     */
    @SuppressWarnings("unused")
    public static boolean cancelBondProcess(BluetoothDevice device) {
        return invokeMethod(device, "cancelBondProcess");
    }

    /**
     * 设置配对验证确认, 未实现, 始终返回 false
     */
    @SuppressWarnings("unused")
    public static boolean setPairingConfirmation(BluetoothDevice device, boolean confirm) {
        return false;
    }

    private static boolean invokeMethod(BluetoothDevice device, String methodName) {
        try {
            // getMethod finds only public methods, here with no parameters; an unknown name throws
            // NoSuchMethodException, which is caught and yields false.
            Method m = BluetoothDevice.class.getMethod(methodName);
            // The reflective result is unboxed as Boolean, so the named method must return
            // boolean.
            return (Boolean) m.invoke(device);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }
}
