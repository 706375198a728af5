/*
 * Edits a custom watch face held as a ModifyWatchInfo in LiveData: background picture path, time
 * position, content above and below the time, and text color. The constructor restores it from
 * JSON in shared preferences, or builds it from a picture in the edit folder, and cmd2WatchInfo
 * merges settings read back from the watch. processDefaultFile copies the chosen or default
 * picture into the edit folder and saves the JSON. cBinFile writes the settings, plus pixel data
 * when a new photo was picked, to a .bin file for transfer. The changePhoto flag decides which
 * branch these take.
 */
package com.daltatix.vm;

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

import com.google.gson.Gson;
import com.ralravik.App;
import com.ralravik.util.FileUtil;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.entity.ClockDialOtherData;
import com.daltatix.entity.ClockDialTextColorBean;
import com.daltatix.entity.ModifyWatchInfo;
import com.daltatix.utils.Utils;
import com.daltatix.utils.V2FileUtil;
import com.daltatix.utils.watchprocesshelper.GetAssertFiles;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.watch.V2ChoiceClockdialVM;
import com.daltatix.vm.base.BaseBlueToothVM;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class V2ModifyClockdialVM extends BaseBlueToothVM {
    /**
     * Name of the built-in default picture; paths are compared by their ending against it to tell
     * the default from a chosen photo.
     */
    public static String fileDefaultName = "icon_dial_0_default.png";//默认图片固定名字用于比较
    public static final String WATCHEDIT = "watchedit";
    public static final String WATCHEDITDEFAULT = "watcheditdefault";
    /**
     * Current edit state; fields are changed in place and the object is set again to notify
     * observers, and several methods return early when it holds null.
     */
    public MutableLiveData<ModifyWatchInfo> watchInfo = new MutableLiveData<>();
    //文字颜色
    public static List<ClockDialTextColorBean> TEXT_COLORS = new ArrayList<>();

    static {
        // The first entry is also the initial text color when no saved state exists.
        TEXT_COLORS.add(new ClockDialTextColorBean(0xffffffff));//白色选择在前面
        TEXT_COLORS.add(new ClockDialTextColorBean(0xff00000a));//黑色
        TEXT_COLORS.add(new ClockDialTextColorBean(0xfff2dd36));//黄色
        TEXT_COLORS.add(new ClockDialTextColorBean(0xffe02f17));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xffe88c8b));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xff639aa9));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xff051bf4));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xffabe8e6));
        TEXT_COLORS.add(new ClockDialTextColorBean(0xff87fa2a));

    }


    public static List<ClockDialOtherData> TIME_POSITIONS = new ArrayList<>();

    static {
        // Each entry pairs the value stored in ModifyWatchInfo with a string resource; beanofDatas
        // and indexOfDatas look entries up by that value.
        TIME_POSITIONS.add(new ClockDialOtherData(0, R.string.watch_face_position_above));
        TIME_POSITIONS.add(new ClockDialOtherData(1, R.string.watch_face_position_below));
    }


    public static List<ClockDialOtherData> ABOVE_TIMES = new ArrayList<>();

    static {
        // Values are 0, 1, 2, 4 and 8, so value and list index differ: indexOfDatas maps value 4
        // to index 3. Entries also carry a sample string and, for some, an icon resource.
        ABOVE_TIMES.add(new ClockDialOtherData(0, R.string.watch_face_none, "", 0));
        ABOVE_TIMES.add(new ClockDialOtherData(1, R.string.watch_face_date, "1/1",0));
        ABOVE_TIMES.add(new ClockDialOtherData(2, R.string.watch_face_sleep, "00h00m",R.mipmap.watch_sleep));
        ABOVE_TIMES.add(new ClockDialOtherData(4, R.string.watch_face_heart, "000",R.mipmap.watch_heartrate));
        ABOVE_TIMES.add(new ClockDialOtherData(8, R.string.watch_face_step, "0",R.mipmap.watch_steps));

    }

    public static List<ClockDialOtherData> BELOW_TIMES = new ArrayList<>();

    static {
        // Same values as ABOVE_TIMES; the first two entries use the constructor without an icon
        // argument.
        BELOW_TIMES.add(new ClockDialOtherData(0, R.string.watch_face_none, ""));
        BELOW_TIMES.add(new ClockDialOtherData(1, R.string.watch_face_date, "1/1"));
        BELOW_TIMES.add(new ClockDialOtherData(2, R.string.watch_face_sleep, "00h00m",R.mipmap.watch_sleep));
        BELOW_TIMES.add(new ClockDialOtherData(4, R.string.watch_face_heart, "000",R.mipmap.watch_heartrate));
        BELOW_TIMES.add(new ClockDialOtherData(8, R.string.watch_face_step, "0",R.mipmap.watch_steps));

    }

    Gson gson = new Gson();

    public V2ModifyClockdialVM(@NonNull Application application) {
        super(application);
        // If nothing is saved and the edit folder cannot be listed, watchInfo stays null after
        // construction.
        String jsonStr = SharedPreferenceUtils.getInstance().getModifyWatchFaceInfo();
        jsonStr2Data(jsonStr);
    }

    public void cmd2WatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 watchFaceInfo) {
        if (watchFaceInfo != null && watchInfo.getValue() != null) {
            watchInfo.getValue().setTime_pos(watchFaceInfo.getTime_pos());
            watchInfo.getValue().setTime_down(watchFaceInfo.getTime_down());
            watchInfo.getValue().setTime_up(watchFaceInfo.getTime_up());
            // The watch reports color as a BGR565 value, expanded here to ARGB so it matches the
            // colors kept from TEXT_COLORS.
            watchInfo.getValue().setColor(colorWithBGR565Value(watchFaceInfo.getColor()));
            watchInfo.setValue(watchInfo.getValue());//通知bean改变
        }
    }

    //缓存文件路径
    public String fileCachePath = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId + File.separator + "cache" + File.separator;

    public String watchPath = "watchedit";
    /**
     * Edit folder: processDefaultFile empties and refills it, and cBinFile writes its .bin files
     * into it.
     */
    public String modifyFileDefaultPath = V2ChoiceClockdialVM.filePathDefault + watchPath + File.separator;
    public String fileChoiceName = "choicepic";

    /**
     * Set to true only when processDefaultFileCache receives a new picture; while false, cBinFile
     * sends settings only.
     */
    boolean changePhoto = false;//默认表盘是否被修改

    private void jsonStr2Data(String json) {
        if (TextUtils.isEmpty(json)) {
            ModifyWatchInfo watchInfo = new ModifyWatchInfo();
            if (TextUtils.isEmpty(watchInfo.getFilePath())) {//如果路径为空
                File file = new File(modifyFileDefaultPath);
                // An unlistable folder returns without setting the LiveData.
                if (file.listFiles() == null) return;
                // Each picture found overwrites the previous one, so the last picture in listing
                // order wins.
                for (File listFile : file.listFiles()) {
                    if (V2FileUtil.isPic(listFile)) {//找默认图片
                        watchInfo.setFilePath(listFile.getAbsolutePath());
                    }
                }
                // Only a fresh object gets the default color; restored state keeps its stored
                // color.
                watchInfo.setColor(TEXT_COLORS.get(0).getColor());//初始颜色
            }
            this.watchInfo.setValue(watchInfo);
        } else {
            ModifyWatchInfo watchInfo = gson.fromJson(json, ModifyWatchInfo.class);
            // Restored state only has its path refilled from the folder when the saved path is
            // empty.
            if (TextUtils.isEmpty(watchInfo.getFilePath())) {//如果路径为空
                File file = new File(modifyFileDefaultPath);
                if (file.listFiles() == null) return;
                for (File listFile : file.listFiles()) {
                    if (V2FileUtil.isPic(listFile)) {
                        watchInfo.setFilePath(listFile.getAbsolutePath());
                    }
                }
            }
            this.watchInfo.setValue(watchInfo);
        }
    }


    /**
     * Saving is done entirely by processDefaultFile.
     */
    public void bean2Json() {
        processDefaultFile();
    }

    /**
     * Returns the value at list position i, the inverse of indexOfDatas; an out-of-range i throws.
     */
    public int valueofDatas(int i, List<ClockDialOtherData> data) {
        return data.get(i).getValue();
    }

    /**
     * Linear search by value; returns null when no entry carries it.
     */
    public static ClockDialOtherData beanofDatas(int i, List<ClockDialOtherData> data) {
        for (ClockDialOtherData item : data) {
            if (i == item.getValue()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Unlike beanofDatas, an unknown value falls back to index 0, the first entry.
     */
    public int indexOfDatas(int i, List<ClockDialOtherData> data) {
        for (ClockDialOtherData item : data) {
            if (i == item.getValue()) {
                return data.indexOf(item);
            }
        }
        return 0;
    }

    public String[] datas2Strings(List<ClockDialOtherData> data) {
        String[] strings = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // Resolves each entry's string resource through the app's resources, keeping list
            // order.
            strings[i] = App.getInstance().getResources().getString(data.get(i).getShow());
        }
        return strings;
    }

    /**
     * 选择默认图片的时候的变动 cache文件夹需要初始化
     *
     * @param isDelete
     * @param filePath
     */
    public void processDefaultFileCache(boolean isDelete, String filePath) {
        if (watchInfo.getValue() == null) return;
        // A new picture stores its path and sets changePhoto. Otherwise the path points at the
        // default picture in the WATCHEDITDEFAULT folder, and changePhoto keeps its value.
        if (isDelete) {
            changePhoto = true;
            watchInfo.getValue().setFilePath(filePath);
        } else {
            watchInfo.getValue().setFilePath(FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId + File.separator + WATCHEDITDEFAULT + File.separator + fileDefaultName);
        }
        watchInfo.setValue(watchInfo.getValue());//通知bean改变
    }

    /**
     * 当编辑表盘保存文件编辑完成调用
     * 表盘更改  yes 更改 no 默认  如果是默认表盘  直接把编辑文件夹初始化    else 把选择的表盘拷贝进来
     */
    public void processDefaultFile() {
        if (watchInfo.getValue() == null) return;
        // The stored path must be non-null, since it is tested with endsWith below.
        String filePath = watchInfo.getValue().getFilePath();
        String remoteFee = "";
        // The photo is copied in under a timestamped name, unless it already lies in the edit
        // folder, in which case it is kept in place.
        if (!filePath.endsWith(fileDefaultName) && changePhoto) {//当前不是默认图片  且拍照或选择相册的时候
            File fileDir = new File(modifyFileDefaultPath);
            File[] files = fileDir.listFiles();
            File source = new File(filePath);
            boolean inFolder = false;
            // Every other file in the folder is deleted, including earlier .bin files and copies;
            // the chosen photo survives only if it already lives there.
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.getAbsolutePath().equals(source.getAbsolutePath())) {
                        inFolder = true;
                    } else {
                        file.delete();
                    }
                }
            }
            // Example: a gallery path outside the folder becomes modifyFileDefaultPath +
            // "choicepic" + current millis + ".jpg".
            remoteFee = inFolder ? filePath : modifyFileDefaultPath + fileChoiceName + System.currentTimeMillis() + ".jpg";
            if (!inFolder) GetAssertFiles.copyFile(filePath, remoteFee);
        } else if (filePath.endsWith(fileDefaultName)) {//当前是默认图片
            File fileDir = new File(modifyFileDefaultPath);
            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
            remoteFee = modifyFileDefaultPath + fileDefaultName;
            GetAssertFiles.copyFile(FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId + File.separator + WATCHEDITDEFAULT + File.separator + fileDefaultName, modifyFileDefaultPath + fileDefaultName);
        }
        // When neither branch runs (a non-default picture with changePhoto false), remoteFee stays
        // empty and an empty path is saved; jsonStr2Data then refills it from the folder on the
        // next start.
        Log.d("V2ModifyClockdialVM", "表盘修改地址" + remoteFee);
        ModifyWatchInfo watchInfo = this.watchInfo.getValue();
        if (watchInfo != null) {
            watchInfo.setFilePath(remoteFee);
            SharedPreferenceUtils.getInstance().setModifyWatchFaceInfo(gson.toJson(watchInfo));//保存json
        }
    }


    /**
     * 手表需要生成bin文件进行传输
     * [0] 时间位置
     * [1] 时间上方显示内容
     * [2] 时间下方显示内容
     * [3，4] 文字颜色 bgr565
     * [5] resourceType 1代表内部默认图片  0未更换图片
     */
    public String cBinFile(ImageView imgBg, int width, int height) {
        ModifyWatchInfo watchInfo = this.watchInfo.getValue();
        if (watchInfo == null) return null;
        Lg.d("cBinfile filepath =" + watchInfo.getFilePath());
        // Settings-only file of six bytes with no pixels. Byte 5 is 1 for the default picture and
        // 0 for an unchanged one.
        if (watchInfo.getFilePath().endsWith(fileDefaultName) || !changePhoto) {//当前是默认图片或图片未更换
            byte[] bytes = new byte[6];
            bytes[0] = (byte) watchInfo.getTime_pos();
            bytes[1] = (byte) watchInfo.getTime_up();
            bytes[2] = (byte) watchInfo.getTime_down();
            // The ARGB color is packed to 16 bits; white 0xffffffff gives 0xFFFF, written into
            // bytes 3 and 4 in the order int2bytes2 returns.
            byte[] bs = ByteUtil.int2bytes2(bgr565Value(watchInfo.getColor()));
            System.arraycopy(bs, 0, bytes, 3, 2);
            if (watchInfo.getFilePath().endsWith(fileDefaultName)) {
                bytes[5] = 1;
            } else {
                bytes[5] = 0;
            }
            // The millisecond name gives a new file on each call. If creating or writing the file
            // fails, the exception is thrown to the caller instead of returning the path.
            File file = new File(modifyFileDefaultPath, System.currentTimeMillis() + ".bin");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    writeBytesToFile(bytes, file);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            return file.getAbsolutePath();
        } else {
            // A changed, non-default photo goes to the pixel encoder.
            return cBinFile(width, height);
        }
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept: 400x300 to 240x240 uses
     * factors 0.6 and 0.8.
     */
    private Bitmap changeBitmapSize(Bitmap bitmap, int finalWidth, int finalHeight) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.e("width", "width:" + width);
        Log.e("height", "height:" + height);
//计算压缩的比率
        float scaleWidth = (float) finalWidth / width;//finalWidth：我们希望得到的图片宽度
        float scaleHeight =//finalHeight：我们希望得到的图片高度
                (float) finalHeight / height;

//获取想要缩放的matrix
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

//获取新的bitmap

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        Log.e("newWidth", "newWidth" + width);
        Log.e("newHeight", "newHeight" + height);

        return bitmap;
    }

    /**
     * 根据选择文件生成bin文件
     *
     * @return bin文件路径
     */
    private String cBinFile(int width, int height) {
        // The photo is first decoded with a sample size from Utils in RGB_565 config, and only
        // then rescaled if needed.
        Bitmap bitmap2 = resizeImage(watchInfo.getValue().getFilePath(), width, height);
        Log.d("zhou", "width=" + bitmap2.getWidth() + " height =" + bitmap2.getHeight());
        // getPixels needs the bitmap to be at least width by height. The rescale runs only when
        // the decoded size is not width x height.
        if (bitmap2.getWidth() != width || bitmap2.getHeight() != height) {
            bitmap2 = changeBitmapSize(bitmap2, width, height);
        }
        // One int per pixel, read row by row with a stride of width.
        int[] pixels = new int[width * height];
        int k = 0;
        bitmap2.getPixels(pixels, 0, width, 0, 0, width, height);
        // Layout is 10 header bytes then two bytes per pixel; 240x240 gives 240*240*2+10 = 115210
        // bytes.
        byte[] byteList = new byte[width * height * 2 + 10];
        int aa, p = 0;
        ModifyWatchInfo watchInfo = this.watchInfo.getValue();
        byteList[0] = (byte) watchInfo.getTime_pos();
        byteList[1] = (byte) watchInfo.getTime_up();
        byteList[2] = (byte) watchInfo.getTime_down();


        byte[] rgb565s = ByteUtil.int2bytes2(bgr565Value(watchInfo.getColor()));
        System.arraycopy(rgb565s, 0, byteList, 3, 2);
        // Here byte 5 is 0 for the default and 2 for a photo, unlike the settings-only file, where
        // the default is 1.
        if (watchInfo.getFilePath().endsWith(fileDefaultName)) {
            byteList[5] = 0;
        } else {
            byteList[5] = 2;
        }

        byte[] btImageWidth = ByteUtil.int2bytes2(width);
        // 高；
        byte[] btImageHeight = ByteUtil.int2bytes2(height);
        // Width goes in bytes 6 and 7 and height in bytes 8 and 9, in int2bytes2 order.
        System.arraycopy(btImageWidth, 0, byteList, 6, 2);
        System.arraycopy(btImageHeight, 0, byteList, 8, 2);

        for (int i = 0; i < pixels.length; i++) {
            Log.d(getClass().getSimpleName(), "pixels.length" + pixels.length + "i:" + i);
            aa = pixels[i];
            // Each pixel becomes a 16-bit value with blue high and red low, then is split high
            // byte first by int2byte2.
            p = RGB888ToRGB565(aa);//将一个int储存的两个byte进行操作
            Log.d(getClass().getSimpleName(), "p" + p);
            byte[] bytes = int2byte2(p);
            // k grows by two each pass, so pixel i lands at offset 10 + 2i.
            System.arraycopy(bytes, 0, byteList, 10 + k, 2);
            k = k + 2;
            Log.d(getClass().getSimpleName(), "index" + k);
        }
        Log.d("liu", Arrays.toString(byteList));
        File file = new File(modifyFileDefaultPath, System.currentTimeMillis() + ".bin");
        if (!file.exists()) {
            try {
                file.createNewFile();
                writeBytesToFile(byteList, file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Copies the array through a 1024-byte buffer; the output stream is closed in finally even if
     * a write throws.
     */
    public static void writeBytesToFile(byte[] bytes, File filePath) throws IOException {
        OutputStream os = new FileOutputStream(filePath);
        try {
            InputStream is = new ByteArrayInputStream(bytes);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
            }
            is.close();
        } finally {
            os.close();
        }
    }

    //生成缩略bitmap
    public static Bitmap resizeImage(String uri, int reqWidth, int reqHeight) {
        // The first pass reads only the bounds, so a sample size can be chosen without decoding
        // pixels; the second pass decodes. BitmapFactory returns null for a file it cannot decode.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        int inSampleSize = Utils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inSampleSize = inSampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(uri, options);
    }

    //缩放bitmap到指定宽高并设为RGB_565
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        // Stretches to exactly w by h without keeping the aspect ratio, then copies to an
        // immutable RGB_565 bitmap.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = (float) w / width;
        float scaleHeight = (float) h / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resized = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        resized = resized.copy(Bitmap.Config.RGB_565, false);
        return resized;
    }

    //ARGB颜色转565，蓝色在高位，红色在低位
    public static int RGB888ToRGB565(int data) {
        // Keeps the top 5, 6 and 5 bits of red, green and blue, and the masks drop alpha. Example:
        // 0xFFFF0000 gives R5 = 31, G6 = 0, B5 = 0, so the result is 0x001F.
        int R5 = (data >> 19) & 0x1F;
        int G6 = (data >> 10) & 0x3F;
        int B5 = (data >> 3) & 0x1F;
        return (B5 << 11) | (G6 << 5) | (R5);
    }

    //ARGB颜色转bgr565值
    public static int bgr565Value(int c) {
        // Same layout as RGB888ToRGB565, masking before shifting; pure blue 0xff0000ff gives 0xF8
        // << 8 = 0xF800.
        int byte1 = (c & 0xFF) & 0xF8;  // 蓝
        int byte2 = ((c >> 8) & 0xFF) & 0xFC;  // 绿
        int byte3 = (c >> 16) & 0xFF;  // 红

        return (byte1 << 8) | (byte2 << 3) | (byte3 >> 3);
    }


    /**
     * Big-endian: the high byte goes at index 0, so 0xF800 gives {0xF8, 0x00}.
     */
    public static byte[] int2byte2(int res) {
        byte[] targets = new byte[2];
        targets[1] = (byte) (res & 0xff);// 最低位
        targets[0] = (byte) ((res >> 8) & 0xff);// 次低位
        return targets;
    }


    /**
     * Inverse of bgr565Value, scaling each field back to 0-255; 0xF800 gives blue 31*255/31 = 255,
     * an opaque blue. Low bits dropped in packing are not recovered.
     */
    public static int colorWithBGR565Value(int c) {
        int b = (c >> 11) & 0x1f;
        b = b * 255 / 31;
        int g = (c >> 5) & 0x3f;
        g = g * 255 / 63;
        int r = (c >> 0) & 0x1f;
        r = r * 255 / 31;
        return Color.argb(255, r, g, b);
    }

    /**
     * Transfer progress as reported by the watch, updated from OnDataReceived.
     */
    public MutableLiveData<Integer> progress = new MutableLiveData<>();

    @Override
    public void OnDataReceived(Message msg) {
        switch (msg.what) {
            // Only this message code is handled; arg1 carries the progress, and setValue means the
            // message must arrive on the main thread.
            case -325001435://表盘传输进度
                int progress = msg.arg1;
                this.progress.setValue(progress);
                break;
        }
    }

    /**
     * Same test as the settings-only branch of cBinFile, so true means the .bin carries no pixels;
     * watchInfo must hold a value.
     */
    public boolean isDefaultOrNoChange() {
        String filePath = watchInfo.getValue().getFilePath();
        if (!changePhoto) return true;
        if (filePath.endsWith(fileDefaultName)) return true;
        return false;
    }
}
