package ce.com.cenewbluesdk.uitl.fileprint;

import android.content.Context;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.uitl.Lg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Appends Bluetooth test data, ECG test data and the raw packet log to files in the app's external
 * cache (created by FileUtil). Nothing is written while no context is known.
 */
public class FileLogPrint {
    private static Context sContext;

    public static void printSendData(Context context, String hex) {
        if (context != null) sContext = context.getApplicationContext();
        append("blue_log", "blue_data.txt", (System.currentTimeMillis() + " " + hex + "\n").getBytes());
    }

    public static void PrintBlueTestData(byte[] data) {
        append("blue_test", "blue_test_data.txt", (CEBC.byte2hex(data) + "\n").getBytes());
    }

    public static void PrintECGTestData(byte[] data) {
        append("ecg_test", "ecg_test_data.txt", data);
    }

    private static synchronized void append(String dir, String name, byte[] bytes) {
        if (sContext == null) return;
        File file = FileUtil.createFile(sContext, dir, name);
        if (file == null) return;
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
        } catch (IOException e) {
            Lg.e("FileLogPrint", "write failed: " + e);
        }
    }
}
