/*
 * Runs the phone camera screen that a paired watch can trigger remotely. onCreate marks the screen
 * open and tells the watch photo mode is on, and onDestroy reverses both. A capture starts from
 * the shutter button or from a shutter command in OnDataReceived. Both routes share the canPhoto
 * gate, which a 500 ms flash animation reopens. On each resume a worker thread finds the newest
 * image or video in MediaStore and posts it to mHandler, which shows it as the thumbnail. Fresh
 * captures update that thumbnail directly through onSuccess.
 */
package com.daltatix.view.activity.device.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.App;
import com.ralravik.baseActivity.BaseBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.Global;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.utils.Utils;
import com.daltatix.utils.voice.SportAudio;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

/**
 * 遥控拍照功能拍照界面
 */
public class CameraActivity extends BaseBlueActivity implements CameraSurfaceView.OnSavePictureListener {
    /**
     * Tick interval of the recording timer in milliseconds.
     */
    public static final int DELAY_TIME = 1000;
    /**
     * Values of arg1 in a watch shutter message: 1 asks for a capture and 0 closes this screen.
     */
    public static final int TAKEPHOTO = 1;
    public static final int CLOSE = 0;
    //开始计时
    public static final int UPDATE_TIME = 111;
    //更新图片
    public static final int UPDATE_IMG = 112;
    public static final int IMG_SELECT = 11;

    private CameraSurfaceView mSurfaceView;
    private TextView tv_time;
    private ImageView iv_photo;
    private View view_stand;
    /**
     * Thumbnail size for video frames, 45 dp on each side converted to pixels.
     */
    private int imgWidth = Utils.dp2px(45);
    private int imgHeight = Utils.dp2px(45);
    /**
     * Gate shared by the button and watch captures. It goes false when a capture starts and true
     * again when the flash animation ends or is cancelled.
     */
    boolean canPhoto = true;
    SportAudio sportAudio;
    /**
     * toStop ends the timer chain at its next tick; time counts elapsed seconds shown in tv_time.
     */
    private boolean toStop;
    private int time = 0;

    /**
     * Built with the no-argument Handler constructor, so it runs on the thread that creates the
     * activity. That is why readDefaultFile's worker thread posts its result here instead of
     * touching views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long startTime = System.currentTimeMillis();
            if (msg.what == UPDATE_TIME) {
                if (toStop)
                    return;
                tv_time.setText(Utils.getFormatTime(++time));
                // Example: if this tick took 15 ms, the next one is queued after 985 ms. A tick
                // slower than 1000 ms yields a negative delay, which the Handler treats as
                // immediate.
                long endTime = System.currentTimeMillis();
                //扣除本次处理耗时，保持每秒刷新一次
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME, DELAY_TIME - (endTime - startTime));
            } else if (msg.what == UPDATE_IMG) {
                int type = msg.arg1;
                String path = (String) msg.obj;
                // An empty path means the MediaStore query found neither an image nor a video, so
                // the current thumbnail is kept.
                if (TextUtils.isEmpty(path))
                    return;
                SharedPreferenceUtils.getInstance().setCameraFileType(type);
                // Type 1 is an image loaded by Glide; any other type is treated as a video and
                // shown as a decoded frame.
                if (type == 1) {
                    try {
                        Glide.with(CameraActivity.this).load(path).apply(GlideMediaLoader.getRequestOptions()).into(iv_photo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    iv_photo.setImageBitmap(Utils.getVideoThumbnail(path, imgWidth, imgHeight, 1));
                }
            }
        }
    };

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.rl_root)).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        initImmersionBar();
        mSurfaceView = findViewById(R.id.camera_view);
        // Fills screenWidth and screenHeight from the default display.
        setPixels();
        iv_photo = findViewById(R.id.iv_photo);
        tv_time = findViewById(R.id.tv_time);
        findViewById(R.id.btn_photo).setOnClickListener(this);
        findViewById(R.id.btn_switch).setOnClickListener(this);
        findViewById(R.id.base_left_imgBtn).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        mSurfaceView.setOnSavePictureListener(this);
        // Both flags set here are undone in onDestroy.
        Global.photo_activity_is_opened = true;
        K6BlueTools.sendPhotoSwitch(true);
        view_stand =  findViewById(R.id.view_stand);
        sportAudio = SportAudio.instance();
        sportAudio.setContext(App.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("zhou", "onResumeConnectStatus =" + mSurfaceView.mCameraFace);
        readDefaultFile();
        Log.d("zhou", "onResumeConnectStatus =" + mSurfaceView.mCameraFace);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("zhou", "onpause =" + mSurfaceView.mCameraFace);
        Log.d("zhou", "onpause =" + mSurfaceView.mCameraFace);

    }

    @Override
    public void onSingleClick(View v) {
        // While a capture is in progress, every click is dropped, including exit and gallery.
        if(!canPhoto)
            return;
        super.onSingleClick(v);
        switch (v.getId()) {
            //拍照
            case R.id.btn_photo:
                // Closed before takePicture so a second press during the capture cannot start
                // another one.
                canPhoto = false;
                //调用拍照
                mSurfaceView.takePicture();
                //动画
                ainimation();
                if (sportAudio != null){
                    sportAudio.takePhoto();
                }
                break;
            //切换镜头
            case R.id.btn_switch:
                mSurfaceView.changCameraFacing();
                break;
            //退出主界面
            case R.id.base_left_imgBtn:
                finish();
                break;

            case R.id.iv_photo:
                // Tapping the thumbnail opens the photo browser.
                startActivity(new Intent(this, V2PhotoActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("rd96", "CameraActivity:" + requestCode + ";" + resultCode + ";" +
                data);
    }

    /**
     * 动画效果
     */
    private void ainimation() {
        // Fades view_stand from half to fully transparent as a shutter flash. Either end callback
        // reopens canPhoto, so the gate never stays closed once the animation stops.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("alpha",0.5f,0.0f) ;
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view_stand,
                holder);

        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.setDuration(500);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canPhoto = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                canPhoto = true;
            }
        });
    }

    /**
     * 动画效果
     */
    private void ainimationScale() {
        // Grows the thumbnail from zero to full size over 500 ms to show a new picture arriving.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("scaleX",0.0f,1.0f) ;
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleY",0.0f,1.0f) ;
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv_photo,
                holder,holder1);

        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.setDuration(500);
        set.start();
    }

    //屏幕宽高
    int screenWidth;
    int screenHeight;

    //拍照回调，更新手机缩略图
    @Override
    public void onSuccess(final String path, int type) {
        L.d("rd96", "保存的图片路径：：" + path);
        SharedPreferenceUtils.getInstance().setCameraFileType(type);
        if (type == 1) {
            ainimationScale();
            Glide.with(this).load(path).apply(GlideMediaLoader.getRequestOptions()).into(iv_photo);
        } else {
            iv_photo.setImageBitmap(Utils.getVideoThumbnail(path, imgWidth, imgHeight, 1));
        }
    }

    /**
     * Resets the counter and queues the first tick one second out; stopTimer sets toStop so the
     * next tick returns without queuing another.
     */
    private void startTimer() {
        toStop = false;
        time = 0;
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, DELAY_TIME);
    }

    private void stopTimer() {
        toStop = true;
        time = 0;
    }

    /**
     * 读取最后一条拍照信息(原厂)
     */
    public void readDefaultFile() {
        // Runs the two MediaStore queries on a new thread, since ContentResolver.query can block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentResolver contentResolver = getContentResolver();
                String[] photo_columns = {MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA};
                // Both values come from query parameters of the base images URI, with 0 as the
                // default. While offset is 0, limitStr stays a plain newest-first sort on
                // DATE_MODIFIED.
                int offset = getIntParam(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "limit", 0);
                int limit = getIntParam(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "date DESC", 0);
                String limitStr = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
                if (offset > 0) {
                    limitStr = limit + offset + "1";
                }
                //查询所有jpeg和png图片
                Cursor cursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        photo_columns, MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"},
                        limitStr);
                String imgUrl = "";
                String videoUrl = "";
                long itemTime2 = 0;
                long itemTime3 = 0;
                // With the newest-first sort, the first row is the most recently modified JPEG or
                // PNG; the two values stay "" and 0 when nothing matches.
                if (cursor != null && cursor.moveToFirst()) {
                    //获取个数据的位置
                    imgUrl = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    //根据数据所在的索引，获取数据
                    itemTime2 = cursor.getLong(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                }
                if (cursor != null)
                    cursor.close();

                // Video rows are not filtered by MIME type and use the same columns and sort as
                // the image query.
                Cursor cursorV = contentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        photo_columns, null,
                        null,
                        limitStr);
                if (cursorV != null && cursorV.moveToFirst()) {
                    //获取个数据的位置
                    videoUrl = cursorV.getString(cursorV
                            .getColumnIndex(MediaStore.Video.Media.DATA));
                    //根据数据所在的索引，获取数据
                    itemTime3 = cursorV.getLong(cursorV
                            .getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                }
                android.os.Message msg = new android.os.Message();
                msg.what = UPDATE_IMG;
                // The strict comparison sends ties to the video. Example: if both times are 0
                // because neither query found anything, an empty video path is posted and the
                // handler ignores it.
                if (itemTime2 > itemTime3) {
                    msg.obj = imgUrl;
                    msg.arg1 = 1;
                } else {
                    msg.obj = videoUrl;
                    msg.arg1 = 2;
                }
                mHandler.sendMessage(msg);
                if (cursorV != null)
                    cursorV.close();

            }
        }).start();
    }

    /**
     * Parses a query parameter of url as an int, returning defaultValue when it is absent. For
     * "?limit=5" it returns 5. A non-numeric value such as "?limit=x" throws
     * IllegalArgumentException, which wraps the NumberFormatException.
     */
    private int getIntParam(Uri url, String parameterName, int defaultValue) {
        String parameterValue = url.getQueryParameter(parameterName);
        if (parameterValue != null) {
            try {
                return Integer.parseInt(parameterValue);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Integer required for " + parameterName +
                        " parameter but value '" + parameterValue + "' was found instead.", e);
            }
        } else {
            return defaultValue;
        }
    }

    @Override
    public void OnDataReceived(Message mMessage_Frag) {
        L.e("PHOTO_CA", "有指令来了");
        //手表快门指令
        if (mMessage_Frag.what == -661392495) {
            L.e("photo:", "拍照啦！！  message.arg1=" + mMessage_Frag.arg1);
            if (mMessage_Frag.arg1 == TAKEPHOTO) {
                // Uses the same gate as the shutter button, so a watch press during a running
                // capture is dropped.
                if (!canPhoto)
                    return;
                canPhoto = false;
                //调用拍照
                mSurfaceView.takePicture();
                //动画
                ainimation();
            } else if (mMessage_Frag.arg1 == CLOSE) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the watch that photo mode is off and clears the open flag set in onCreate.
        K6BlueTools.sendPhotoSwitch(false);
        Global.photo_activity_is_opened = false;
        if (sportAudio != null){
            sportAudio.reset();
        }
    }

    private void setPixels() {
        // Reads the current display metrics and stores the width and height in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        //获取手机的宽高
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
