package com.ralravik.activity.history_gps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a screen shows as a PNG in the app's cache folder "share" and returns the file, or null
 * when it can't be written.
 */
public class ScreenShot {

    /** The whole window of the activity as it is drawn now. */
    public static File shoot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        return save(activity, draw(decor, decor.getWidth(), decor.getHeight()));
    }

    /** The full content of a scroll view, also the part scrolled out of sight. */
    public static File shootScrollView(Activity activity, ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        return save(activity, draw(scrollView, scrollView.getWidth(), height));
    }

    private static Bitmap draw(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private static File save(Activity activity, Bitmap bitmap) {
        File dir = new File(activity.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
