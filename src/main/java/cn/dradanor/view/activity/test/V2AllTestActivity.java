/*
 * A test screen with handlers that take a View. One opens the camera screen, one opens the music
 * control test screen and one starts a download through DownLoadUtils. The camera handler first
 * runs requesttakePhotoPermission and starts CameraActivity only when it returns true, so a tap
 * that triggers a permission request launches nothing.
 */
package cn.dradanor.view.activity.test;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.ralravik.activity.device.CameraActivity;
import cn.ralravik.util.downloadutils.DownLoadUtils;

import com.daltatix.vfit.R;

public class V2AllTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_all_test);
    }

    public void takephoto(View view){
        if(requesttakePhotoPermission()){
            Intent intent=new Intent(this, CameraActivity.class);
            startActivity(intent);
        }
    }

    @TargetApi(23)
    public boolean requesttakePhotoPermission() {
        // Runtime permissions exist only from API 23, so older devices are treated as granted.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    5);
            // The request is answered asynchronously, so false here means the caller must not go
            // on during this tap.
            return false;
        }


        return true;
    }

    public void musictest(View view){
        startActivity(new Intent(this,V2MusicTestActivity.class));
    }

    public void updatetest(View view){
        DownLoadUtils.getInstance().downLoad(this,55);
    }
}
