/*
 * Gets a picture for an AppCompatActivity from the camera or gallery and crops it with UCrop. Each
 * result returns through the activity's onActivityResult or onRequestPermissionsResult under the
 * codes declared here. Flow runs from open, which checks permissions and shows a bottom sheet, to
 * the camera or gallery intent, then startPhotoCrop or cropPhoto. photoUri holds the camera
 * target, a static field holds cropPhoto's output path for all instances, and formatUri turns a
 * uri into a file path.
 */
package com.daltatix.utils.watchprocesshelper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.daltatix.vfit.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class TakePhotoUtils {
    /**
     * Prefix of the file names cropPhoto writes; startPhotoCrop has a parameter of the same name
     * that hides it.
     */
    public final static String FILE_START = "selpic_";
    /**
     * Request codes the activity compares in its result callbacks: camera capture, the permission
     * request and gallery pick.
     */
    public final static int REQUEST_CAMERA_CODE = 1021;
    public static final int REQUEST_CAMERA_FILE_PERMISSION_CODE = 10023;
    public final static int REQUEST_LIST_CODE = 1022;
    String cacheDir;
    AppCompatActivity activity;
    /**
     * Set only by tackPhoto; the camera writes the picture here, so it is read back from this
     * field.
     */
    Uri photoUri;

    public TakePhotoUtils(AppCompatActivity activity,String cacheDir){
        this.activity = activity;
        this.cacheDir = cacheDir;
    }

    private boolean checkPermission() {
        boolean isPass1 = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean isPass2 = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return isPass1 && isPass2;
    }

    /**
     * Below API 23 it returns true without asking. From 23 on, a missing permission starts the
     * request and returns false. The answer comes later in onRequestPermissionsResult under
     * REQUEST_CAMERA_FILE_PERMISSION_CODE, and the caller must try again then.
     */
    public boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean permission = checkPermission();
            if (!permission) {
                requestPermissions();
            }else {
                return true;
            }
        }else {
            return true;
        }
        return false;
    }

    /**
     * Reached only from the SDK 23 branch, which keeps this API-M call off older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        activity.requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, REQUEST_CAMERA_FILE_PERMISSION_CODE);
    }

    /**
     * Returns true once the menu is shown, not once a picture exists; false means permissions were
     * requested and nothing is shown.
     */
    public boolean open(){
        if (checkPermissions()) {
            bottomMenuDialog(activity, new String[]{activity.getString(R.string.CE_TakePhoto),activity.getString(R.string.CE_SelectPhotoFromAlbum)}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (index == 0){
                        tackPhoto();
                    }else {
                        takePic();
                    }
                }
            });
            return true;
        }
        return false;
    }

    public Uri getPhotoUri(){
        return photoUri;
    }

    private void tackPhoto() {
        String path = getExternalCacheDir();
        // The fixed name means each capture replaces the previous one.
        File file = new File(path, "test.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
         if (Build.VERSION.SDK_INT >= 24) {
             photoUri = FileProvider.getUriForFile(activity, "com.daltatix.vfit.ydFileProvider", file);
        } else {
             photoUri = Uri.fromFile(file);
        }

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the full picture at photoUri, and the result arrives
        // under REQUEST_CAMERA_CODE.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(openCameraIntent, REQUEST_CAMERA_CODE);

    }

    public void takePic() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picked picture's uri comes back as the result Intent's data under REQUEST_LIST_CODE.
        activity.startActivityForResult(intent, REQUEST_LIST_CODE);
    }

    /**
     * Returns the directory given to the constructor, not the Context's external cache.
     */
    private String getExternalCacheDir() {
        return cacheDir;
    }

    public void startPhotoCrop(Uri source, String FILE_START,int targeWith,int targeHeight) {
        Log.d("startPhotoCrop","width:"+targeWith+"---height:"+targeHeight);
        // The target sizes divided by their greatest common divisor give the aspect ratio: 240 by
        // 320 has divisor 80, so the ratio is 3 to 4.
        int maxDevisor = consecutiveSubstract(targeWith,targeHeight);
        File path = new File(getExternalCacheDir());
        if (!path.exists()) {
            path.mkdirs();
        }
        UCrop.Options options = new UCrop.Options();
        // The output file inside cacheDir is named by the FILE_START argument exactly as given, so
        // passing the same name reuses that file.
        Uri uri = Uri.fromFile(new File(getExternalCacheDir(), FILE_START));
        Log.d("startPhotoCrop",uri.getPath());
        UCrop ucrop = UCrop.of(source, uri);
        ucrop.withAspectRatio(targeWith/maxDevisor,targeHeight/maxDevisor);
        // The result is capped at the target size only when both sizes are nonzero.
        if (targeHeight != 0 && targeWith!=0) {
            ucrop.withMaxResultSize(targeWith,targeHeight);
        }
        options.setAllowedGestures(3, 0, 3);
        options.setToolbarTitle(activity.getString(R.string.prompt));
        options.setCropGridStrokeWidth(2);
        options.setCropFrameStrokeWidth(2);
        options.setMaxScaleMultiplier(3);
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        options.setMaxBitmapSize(800);
        options.setShowCropFrame(false);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        options.setCropGridColor(Color.YELLOW);
        options.setCropFrameColor(Color.YELLOW);



//配置其他参数
        ucrop.withOptions(options);
//开始裁剪，startActivityForResult(）默认管理了 resultCode，之后会回调onActivityResult()方法
        ucrop.start(activity);
    }

    /**
     * Shows a bottom-anchored dialog from the layout fragment_get_img1 and reports the chosen
     * button to the listener as index 0 or 1 with empty text. Cancel, or a touch outside, closes
     * it without calling the listener.
     */
    public static void bottomMenuDialog(AppCompatActivity activity,String items[], OnMenuItemClickListener listener) {
        //拍照获取图片
        final Dialog dialog = new Dialog(activity, R.style.DialogSlideAnim);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.fragment_get_img1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.findViewById(R.id.camera_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick("",0);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.select_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick("",1);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Where cropPhoto writes the cropped picture, for the caller's crop result.
     */
    private static String imgPathCrop;

    public static String getImgPathCrop() {
        return imgPathCrop;
    }

    /**
     * Crops the picture to the target size (in the reduced aspect ratio) into a new file in the
     * activity's cache; the result comes back to the activity under requestCode.
     */
    public static void cropPhoto(Activity activity, Uri source, int targeWith, int targeHeight, int requestCode) {
        // The millisecond timestamp in the name gives each crop its own file.
        File file = new File(activity.getCacheDir(), FILE_START + System.currentTimeMillis() + ".jpg");
        // The path is stored before the crop runs, so after a cancelled crop it may name a file
        // that does not exist.
        imgPathCrop = file.getAbsolutePath();
        UCrop ucrop = UCrop.of(source, Uri.fromFile(file));
        // With either size zero, no ratio or size limit is set and the divisor is not computed.
        if (targeHeight != 0 && targeWith != 0) {
            int maxDevisor = consecutiveSubstract(targeWith, targeHeight);
            ucrop.withAspectRatio(targeWith / maxDevisor, targeHeight / maxDevisor);
            ucrop.withMaxResultSize(targeWith, targeHeight);
        }
        // getIntent with startActivityForResult lets the caller choose the request code.
        activity.startActivityForResult(ucrop.getIntent(activity), requestCode);
    }

    /**
     * The file path of a picked picture: the path of a file uri, else the media store's data
     * column for a content uri; null when it has none.
     */
    public static String formatUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // A content uri is resolved through the media store's DATA column, and a missing row
            // gives null. A missing column makes getColumnIndexOrThrow throw, which is caught and
            // printed, and null is returned.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    // greatest common divisor by repeated subtraction
    public static int consecutiveSubstract(int M, int N){
        // Subtracts the smaller from the larger until they are equal: 240 and 320 become 240 and
        // 80, then 160 and 80, then 80 and 80, giving 80. Both values must be positive for the
        // loop to end.
        while (true) {
            if (M > N) {
                M -= N;
            } else if (M < N) {
                N -= M;
            } else {
                return M;
            }
        }
    }





}
