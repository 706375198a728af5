/*
 * Shares images through the system share sheet. shareBitmap writes the bitmap to a PNG named after
 * the current time in milliseconds, turns the file into a content URI through the FileProvider and
 * starts an ACTION_SEND chooser. shareView and shareLongBitmap only build the bitmap, either the
 * full content of a NestedScrollView, the activity screen, or a top bitmap stitched onto the
 * scroll view, and then hand it to shareBitmap.
 */
package com.yh.vfit.ui.module.main.health.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.daltatix.vfit.R;
import com.yh.vfit.utils.ImageUtil;

import java.io.File;

public class ScreenShot {

    public static void shareBitmap(Activity activity, Bitmap bitmap) {
        //保存图片到文件
        File file = ImageUtil.saveBitmap(activity,"Share",
                System.currentTimeMillis()+".png",bitmap);

        //穿件intent用于调用发送功能
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The authority must match a FileProvider declared for the app, and the file must sit
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(activity, "com.daltatix.vfit.provider", file);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.setType("image/*");//分享的文件类型为图片
        Intent chooserIntent = Intent.createChooser(intent, activity.getString(R.string.share_selector));
        // The chooser is started only when at least one activity can handle the send intent;
        // otherwise the call returns without any feedback.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(chooserIntent);//采用选择器打开
        }
    }

    public static void shareView(Activity activity, View view) {
        //获取屏幕截图
        Bitmap screenShot = ImageUtil.captureScreen(activity);
        // A NestedScrollView is captured across its whole scrollable content rather than just the
        // visible screen; any other view falls back to the screen capture.
        if (view instanceof NestedScrollView) {
            Bitmap scrollViewBitmap = ImageUtil.
                    captureScrollView((NestedScrollView) view);
            shareBitmap(activity, scrollViewBitmap);
        } else {
            shareBitmap(activity, screenShot);
        }
    }

    public static void shareLongBitmap(Activity activity, NestedScrollView nestedScrollView,
                                       Bitmap topBitmap) {
        Bitmap longScrollViewBitmap = ImageUtil.
                stitchScrollViewBitmap(topBitmap, nestedScrollView);
        shareBitmap(activity, longScrollViewBitmap);
    }
}
