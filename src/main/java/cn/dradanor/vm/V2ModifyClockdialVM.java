/*
 * Backs the watch-face editing screen. A single ModifyWatchInfo held in watchInfo carries the
 * background picture path, the time position, the above and below data values and the text color,
 * and it is restored from a saved JSON string when the view model is built. The screen fills its
 * pickers from the static option tables and changes the info through processDefaultFileCache or
 * cmd2WatchInfo. bean2Json then copies the picture into the edit folder and saves the info.
 * cBinFile writes the settings, and for a newly picked custom picture its pixels too, into a
 * timestamped .bin file in that folder, and OnDataReceived relays upload progress.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dradanor.entity.ModifyWatchInfo;
import cn.dradanor.utils.V2FileUtil;
import cn.dradanor.utils.watchprocesshelper.GetAssertFiles;
import cn.dradanor.vm.base.BaseBlueToothVM;

import com.google.gson.Gson;
import com.daltatix.vfit.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every mutator edits the ModifyWatchInfo already inside watchInfo and then posts that same
 * instance again so that observers are notified. Nearly every method returns early when no info
 * has been loaded.
 */
public class V2ModifyClockdialVM extends BaseBlueToothVM {
    public static final String WATCHEDIT = "watchedit";
    /**
     * Name of the folder, under the custom watch folder, that holds the built-in background
     * picture.
     */
    public static final String WATCHEDITDEFAULT = "watcheditdefault";
    /**
     * A picture path ending with this name counts as the built-in background, and any other path
     * counts as a custom picture.
     */
    public static String fileDefaultName = "icon_dial_0_default.png";
    /**
     * ARGB text colors offered in the picker. Entry 0, white, is the color given to a freshly
     * created info.
     */
    public static List<ClockDialTextColorBean> TEXT_COLORS = new ArrayList<>();
    public static List<ClockDialOtherData> TIME_POSITIONS = new ArrayList<>();

    /**
     * The first constructor argument is the value stored in the info and sent to the watch (0, 1,
     * 2, 4, 8), not the list position. For example, heart has value 4 at position 3, and
     * indexOfDatas and valueofDatas map between the two.
     */
    public static List<ClockDialOtherData> ABOVE_TIMES = new ArrayList<>();

    public static List<ClockDialOtherData> BELOW_TIMES = new ArrayList<>();
    static {
        TEXT_COLORS.add(new ClockDialTextColorBean(0xffffffff));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xff00000a));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xfff2dd36));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xffe02f17));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xffe88c8b));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xff639aa9));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xff051bf4));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xffabe8e6));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xff87fa2a));

        TIME_POSITIONS.add(new ClockDialOtherData(0, R.string.watch_face_position_above));
        TIME_POSITIONS.add(new ClockDialOtherData(1, R.string.watch_face_position_below));

        ABOVE_TIMES.add(new ClockDialOtherData(0, R.string.watch_face_none, "", 0));
        ABOVE_TIMES.add(new ClockDialOtherData(1, R.string.watch_face_date, "1/1", 0));
        ABOVE_TIMES.add(new ClockDialOtherData(2, R.string.watch_face_sleep, "00h00m", R.mipmap.watch_sleep));
        ABOVE_TIMES.add(new ClockDialOtherData(4, R.string.watch_face_heart, "000", R.mipmap.watch_heartrate));
        ABOVE_TIMES.add(new ClockDialOtherData(8, R.string.watch_face_step, "0", R.mipmap.watch_steps));

        BELOW_TIMES.add(new ClockDialOtherData(0, R.string.watch_face_none, ""));
        BELOW_TIMES.add(new ClockDialOtherData(1, R.string.watch_face_date, "1/1"));
        BELOW_TIMES.add(new ClockDialOtherData(2, R.string.watch_face_sleep, "00h00m", R.mipmap.watch_sleep));
        BELOW_TIMES.add(new ClockDialOtherData(4, R.string.watch_face_heart, "000", R.mipmap.watch_heartrate));
        BELOW_TIMES.add(new ClockDialOtherData(8, R.string.watch_face_step, "0", R.mipmap.watch_steps));
    }

    /**
     * Holds the only editing state. It stays null if no saved JSON exists and the edit folder
     * cannot be listed.
     */
    public MutableLiveData<ModifyWatchInfo> watchInfo = new MutableLiveData<>();

    Gson gson = new Gson();
    public String fileCachePath = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId + File.separator + "cache" + File.separator;

    public String watchPath = "watchEdit";

    /**
     * Edit folder. processDefaultFile empties it and copies the chosen picture in, cBinFile writes
     * its .bin files here, and jsonStr2Data scans it for a picture when the saved path is empty.
     */
    public String modifyFileDefaultPath = V2ChoiceClockdialVM.filePathDefault + watchPath + File.separator;
    public String fileChoiceName = "choicepic";
    /**
     * This class sets the flag only in processDefaultFileCache(true, ...). It is what makes
     * cBinFile include pixel data and processDefaultFile copy a custom picture.
     */
    boolean customImageSelected = false;
    public MutableLiveData<Integer> progress = new MutableLiveData<>();

    public V2ModifyClockdialVM(@NonNull Application application) {
        super(application);
        // Restores the settings saved by processDefaultFile, so an edit survives until it is saved
        // again.
        String stringData = SharedPreferenceUtils.getInstance().getModifyWatchFaceInfo();
        jsonStr2Data(stringData);
    }


    /**
     * Copies the watch's reported time position and above and below values into the current info.
     * The color arrives in the 16-bit device layout and is expanded to ARGB. A null command, or no
     * loaded info, is ignored.
     */
    public void cmd2WatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2) {
        if (cmd2 == null || watchInfo.getValue() == null) return;
        watchInfo.getValue().setTime_pos(cmd2.getTime_pos());
        watchInfo.getValue().setTime_down(cmd2.getTime_down());
        watchInfo.getValue().setTime_up(cmd2.getTime_up());
        watchInfo.getValue().setColor(colorWithBGR565Value(cmd2.getColor()));

        watchInfo.setValue(watchInfo.getValue());
    }

    /**
     * With no saved JSON, a new info gets the default white color. With saved JSON, the stored
     * color is kept. In both cases an empty picture path is filled from the edit folder; because
     * the loop overwrites the path, the last picture listed wins. If the folder cannot be listed,
     * watchInfo is never set.
     */
    private void jsonStr2Data(String jsonStr) {
        ModifyWatchInfo info;
        if (TextUtils.isEmpty(jsonStr)) {//默认的图片数据
            info = new ModifyWatchInfo();
            if (TextUtils.isEmpty(info.getFilePath())) {
                File file = new File(modifyFileDefaultPath);
                if (file.listFiles() == null) return;
                for (File file2 : file.listFiles()) {
                    if (V2FileUtil.isPic(file2)) info.setFilePath(file2.getAbsolutePath());
                }
                info.setColor(TEXT_COLORS.get(0).getColor());
            }
            watchInfo.setValue(info);
        } else {
            info = gson.fromJson(jsonStr, ModifyWatchInfo.class);
            if (TextUtils.isEmpty(info.getFilePath())) {
                File file = new File(modifyFileDefaultPath);
                if (file.listFiles() == null) return;
                for (File file2 : file.listFiles()) {
                    if (V2FileUtil.isPic(file2)) info.setFilePath(file2.getAbsolutePath());
                }
            }
            watchInfo.setValue(info);

        }


    }
    /**
     * Saving goes through processDefaultFile, which both copies the picture and stores the JSON.
     */
    public void bean2Json() {
        processDefaultFile();
    }

    /**
     * Maps a picker position to its stored value, for example position 4 of ABOVE_TIMES gives 8.
     * An out-of-range index throws from List.get.
     */
    public int valueofDatas(int index, List<ClockDialOtherData> data) {
        return data.get(index).getValue();
    }


    /**
     * Reverse lookup from a stored value to its entry. It returns null when no entry has that
     * value.
     */
    public static ClockDialOtherData beanofDatas(int time_pos, List<ClockDialOtherData> datas) {
        for (ClockDialOtherData data : datas) {
            if (time_pos == data.getValue()) return data;
        }
        return null;
    }

    /**
     * Maps a stored value to its picker position, for example 8 gives 4. An unknown value falls
     * back to position 0, which is the "none" entry in the above and below lists.
     */
    public int indexOfDatas(int time_pos, List<ClockDialOtherData> datas) {
        for (ClockDialOtherData data : datas) {
            if (time_pos == data.getValue()) {
                return datas.indexOf(data);
            }
        }
        return 0;
    }



    /**
     * Resolves each entry's string resource in list order, so picker position i matches list
     * position i.
     */
    public String[] datas2Strings(List<ClockDialOtherData> datas) {
        String[] showStringArray = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            ClockDialOtherData data = datas.get(i);
            showStringArray[i] = App.getInstance().getResources().getString(data.getShow());
        }
        return showStringArray;
    }


    /**
     * Only changes the path in memory and notifies observers. No file is copied until
     * processDefaultFile runs. The built-in choice points at the picture inside the
     * WATCHEDITDEFAULT folder.
     */
    public void processDefaultFileCache(boolean isCustomImageSelected, String path) {
        if (watchInfo.getValue() == null) return;

        if (isCustomImageSelected) {
            customImageSelected = true;//选择了自定义图片
            watchInfo.getValue().setFilePath(path);
            watchInfo.setValue(watchInfo.getValue());

        } else {
            watchInfo.getValue().setFilePath(FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId + File.separator + WATCHEDITDEFAULT + File.separator + fileDefaultName);
            watchInfo.setValue(watchInfo.getValue());
        }
    }

    public void processDefaultFile() {
        if (watchInfo.getValue() == null) return;
        String filePath = watchInfo.getValue().getFilePath();
        String filePathNew = "";
        // Custom picture chosen in this session: clear the edit folder, then copy the picture in
        // under a timestamped name.
        if (!filePath.endsWith(fileDefaultName) && customImageSelected) {//选择的自定义图片
            // The wipe also deletes .bin files that cBinFile wrote earlier, so a bin path returned
            // before this call no longer exists afterwards.
            File file = new File(modifyFileDefaultPath);
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file1 : listFiles) {
                    file1.delete();
                }
            }
            // The timestamp gives each saved custom picture a new file name.
            filePathNew = modifyFileDefaultPath + fileChoiceName + System.currentTimeMillis() + ".jpg";
            GetAssertFiles.copyFile(filePath, filePathNew);
        } else if (filePath.endsWith(fileDefaultName)) {//选择的内置图片
            File file = new File(modifyFileDefaultPath);
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file1 : listFiles) {
                    file1.delete();
                }
            }
            filePathNew = modifyFileDefaultPath + fileDefaultName;
            // The built-in picture is copied into the edit folder under its own name, so the saved
            // path still ends with fileDefaultName.
            GetAssertFiles.copyFile(FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId + File.separator + WATCHEDITDEFAULT + File.separator + fileDefaultName,
                    modifyFileDefaultPath + fileDefaultName);
        }

        // A custom path restored from storage but not re-picked in this session matches neither
        // branch above. It is saved as an empty path, and the next load rescans the edit folder
        // for the picture already there.
        ModifyWatchInfo watchInfo = this.watchInfo.getValue();
        if (watchInfo != null) {
            watchInfo.setFilePath(filePathNew);
            SharedPreferenceUtils.getInstance().setModifyWatchFaceInfo(gson.toJson(watchInfo));
        }

    }

    /**
     * A custom picture picked in this session takes the pixel-carrying format. Otherwise only the
     * 6-byte header is written, with byte 5 set to 1 for the built-in picture and 0 for a
     * previously saved custom one. The method returns the file's absolute path, or null if
     * creating or writing the file fails.
     */
    public String cBinFile(ImageView all, int width, int height) {
        ModifyWatchInfo value = watchInfo.getValue();
        if (value == null) return null;
        Lg.d("cBinfile filepath =" + value.getFilePath());
        if (!value.getFilePath().endsWith(fileDefaultName) && customImageSelected) {
            return cBinFile(width, height);
        }
        //index 0 为时间位置  1 是上方数据  2 是下方数据  3 ，4是字体颜色 5是当前图片类型
        byte[] sendBytes = new byte[6];
        sendBytes[0] = (byte) value.getTime_pos();
        sendBytes[1] = (byte) value.getTime_up();
        sendBytes[2] = (byte) value.getTime_down();
        // The ARGB color is packed with bgr565Value into two bytes at offsets 3 and 4.
        System.arraycopy(ByteUtil.int2bytes2(bgr565Value(value.getColor())), 0, sendBytes, 3, 2);
        if (value.getFilePath().endsWith(fileDefaultName)) {
            sendBytes[5] = 1;//default
        } else {
            sendBytes[5] = 0;//custom
        }
        // The millisecond timestamp keeps file names distinct. If a file with that name already
        // exists, its path is returned without writing.
        File file = new File(modifyFileDefaultPath, "bin" + System.currentTimeMillis() + ".bin");
        boolean exists = file.exists();
        if (!exists) {
            try {
                file.createNewFile();
                writeBytesToFile(sendBytes, file);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file.getAbsolutePath();

    }
    /**
     * Scales both axes independently to exactly width x height with filtering, so the aspect ratio
     * is not kept. For example, 480x360 to 240x240 scales x by 0.5 and y by about 0.667.
     */
    private Bitmap changeBitmapSize(Bitmap bitmap, int width, int height) {
        //得到原始图片的高宽
        int bitWidth = bitmap.getWidth();
        int bitHeight = bitmap.getHeight();
        Log.e("width", "width:" + bitWidth);
        Log.e("height", "height:" + bitHeight);
        Matrix matrix = new Matrix();

        //缩放图片
        matrix.postScale((float) width /
                        bitWidth,
                (float) height /
                        bitHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitWidth, bitHeight, matrix, true);
        int newWidth = newBitmap.getWidth();
        int newHeight = newBitmap.getHeight();
        Log.e("newWidth", "newWidth" + newBitmap.getWidth());
        Log.e("newHeight", "newHeight" + newBitmap.getHeight());
        return newBitmap;
    }

    /**
     * Called only for a custom picture picked in this session, so byte 5 ends up as 2. The file
     * size is 10 + 2*width*height bytes, for example 115210 bytes for 240x240.
     */
    private String cBinFile(int width, int height) {
        Bitmap filePath = resizeImage(watchInfo.getValue().getFilePath(), width, height);
        Log.d("dial_size", "width=" + filePath.getWidth() + " height =" + filePath.getHeight());
        Bitmap resizeImage=null;
        // A decoded bitmap that is already width x height is used without scaling. Any other size is
        // scaled to width x height before the pixels are read.
        if(filePath.getWidth()==width&&filePath.getHeight()==height)
            resizeImage=filePath;
        else    resizeImage = changeBitmapSize(filePath,width,height);
        // getPixels uses width as the stride, which fills the array row by row. This relies on the
        // bitmap being exactly width x height at this point.
        int[] pixels = new int[width * height];
        resizeImage.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] sendBytes = new byte[pixels.length * 2 + 10];//10=6+4 6..byte  4 width and height
        //index 0 为时间位置  1 是上方数据  2 是下方数据  3 ，4是字体颜色 5是图片类型 0默认 2自定义 6-9： width-height
        ModifyWatchInfo value = watchInfo.getValue();
        sendBytes[0] = (byte) value.getTime_pos();
        sendBytes[1] = (byte) value.getTime_up();
        sendBytes[2] = (byte) value.getTime_down();
        System.arraycopy(ByteUtil.int2bytes2(bgr565Value(value.getColor())), 0, sendBytes, 3, 2);
        if (value.getFilePath().endsWith(fileDefaultName)) {
            sendBytes[5] = 0;//default
        } else {
            sendBytes[5] = 2;//custom
        }
        // Bytes 6 to 7 hold the width and bytes 8 to 9 the height, each packed by
        // ByteUtil.int2bytes2.
        System.arraycopy(ByteUtil.int2bytes2(width), 0, sendBytes, 6, 2);
        System.arraycopy(ByteUtil.int2bytes2(height), 0, sendBytes, 8, 2);
        int index = 10;
        for (int i = 0; i < pixels.length; i++) {
            Log.d(this.getClass().getSimpleName(), "pixels.length" + pixels.length + "i:" + i);
            // Each pixel is written high byte first, using the same 16-bit layout as the color in
            // the header.
            int p = RGB888ToRGB565(pixels[i]);
            Log.d(this.getClass().getSimpleName(), "p" + p);
            System.arraycopy(int2byte2(p), 0, sendBytes, index, 2);
            index += 2;
            Log.d(this.getClass().getSimpleName(), "index" + index);
        }
        Log.d("dial_bytes", Arrays.toString(sendBytes));
        File file = new File(modifyFileDefaultPath, "bin" + System.currentTimeMillis() + ".bin");
        boolean exists = file.exists();
        if (!exists) {
            try {
                file.createNewFile();
                writeBytesToFile(sendBytes, file);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file.getAbsolutePath();
    }


    /**
     * Keeps the low 16 bits, high byte first. For example, 0x117C gives {0x11, 0x7C}, and anything
     * above bit 15 is dropped.
     */
    public static byte[] int2byte2(int res) {
        byte[] targets = new byte[2];
        targets[1] = (byte) (res & 0xff);
        targets[0] = (byte) (res >> 8 & 0xff);
        return targets;
    }


    /**
     * Streams the array through a 1 KB buffer. The output is closed in finally even when a write
     * fails, and the IOException then reaches cBinFile, which returns null.
     */
    public static void writeBytesToFile(byte[] bfile, File file) throws IOException {
        OutputStream output = new FileOutputStream(file);
        try {
            InputStream input = new ByteArrayInputStream(bfile);
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }
            input.close();
        } finally {
            output.close();
        }
    }

    /**
     * Decodes in two passes: first bounds only to read the source size, then a subsampled RGB_565
     * decode. The sample size comes from Utils, so the result need not equal width x height, which
     * is why cBinFile compares the sizes before scaling.
     */
    public static Bitmap resizeImage(String filePath, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = Utils.calculateInSampleSize(options, width, height);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Scales the given bitmap to exactly w x h on both axes and then sets the RGB_565 config on
     * the result.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        bmp.setConfig(Bitmap.Config.RGB_565);
        return bmp;
    }

    /**
     * Takes bits 3 to 7 of blue into bits 11 to 15, bits 10 to 15 of green into bits 5 to 10, and
     * bits 19 to 23 of red into bits 0 to 4. Alpha is dropped. For example, 0xFFE02F17 gives 2<<11
     * | 11<<5 | 28 = 0x117C.
     */
    public static int RGB888ToRGB565(int pixel) {
        int sB = (pixel >> 3) & 0x1F;
        int sG = (pixel >> 10) & 0x3F;
        int sR = (pixel >> 19) & 0x1F;
        return sR | (sG << 5) | (sB << 11);
    }

    /**
     * Inverse of bgr565Value. Bits 11 to 15 become blue and bits 0 to 4 become red, each stretched
     * to 0 to 255. For example, 0x117C gives red 230, green 44 and blue 16, which is 0xFFE62C10,
     * close to the original 0xFFE02F17 because the dropped low bits are lost.
     */
    public static int colorWithBGR565Value(int bgr565Value) {
        int sr = (bgr565Value >> 11 & 0x1F) * 255 / 31;
        int sg = (bgr565Value >> 5 & 0x3F) * 255 / 63;
        int sb = (bgr565Value >> 0 & 0x1F) * 255 / 31;
        return Color.argb(255, sb, sg, sr);
    }

    /**
     * Produces the same layout as RGB888ToRGB565. For example, 0xFFE02F17 gives 0x1000 | 0x160 |
     * 0x1C = 0x117C, and white gives 0xFFFF.
     */
    public static int bgr565Value(int rgb888Value) {
        int sr = ((rgb888Value >> 0) & 0xff & 0xf8) << 8;
        int sg = ((rgb888Value >> 8) & 0xff & 0xfc) << 3;
        int sb = ((rgb888Value >> 16) & 0xff) >> 3;
        return sr | sg | sb;
    }

    @Override
    public void OnDataReceived(Message msg) {
        // The message code is matched against the hash of the event name. Any other message is
        // ignored.
        if (msg.what == "RCVD_BLE_FILE_DOWNLOAD_PROGRESS".hashCode()) {
            int progress = msg.arg1;
            // LiveData.setValue must run on the main thread, so this relies on the message being
            // delivered there.
            this.progress.setValue(progress);
        }
    }

    /**
     * Returns false only when a custom picture was picked in this session and the current path is
     * not the built-in picture.
     */
    public boolean isDefaultOrNoChange() {
        if (!customImageSelected) return true;
        String filePath = watchInfo.getValue().getFilePath();
        return filePath.endsWith(fileDefaultName);
    }
}
