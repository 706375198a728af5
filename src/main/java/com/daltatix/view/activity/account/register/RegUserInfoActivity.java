/*
 * Collects a newly registered user's profile (avatar, nickname, sex, birth year, height, weight
 * and daily step goal) and submits it, then logs the user in if needed and opens the main screen.
 * onCreate reads the partly filled user object from the launching intent, and every picker dialog
 * or avatar choice writes straight into that same object, which the completion button later hands
 * to RegInfoPresenter with the avatar file. The presenter answers through the RegInfoContract.View
 * callbacks at the bottom. On success those callbacks either start a login request or persist the
 * returned profile via saveUserInfo before navigating. Views must exist before initUserData fills
 * them, and the presenter is only needed once the user taps something.
 */
package com.daltatix.view.activity.account.register;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.account.GetImageFragment;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.dao.UserInfoDao;
import com.ralravik.data.sql.entity.UserInfo;
import com.ralravik.listener.OnDialogDismissListener;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.ralravik.view.ShapedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.daltatix.dialog.DialogBuilder;
import com.daltatix.entity.USerInfo;
import com.daltatix.utils.PermissionsUtil;
import com.daltatix.utils.Utils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户填写个人资料界面
 */
public class RegUserInfoActivity extends BaseTitleBlueActivity implements View.OnFocusChangeListener, GetImageFragment.GetImgInterface, GetImageFragment.OnIconChangedListener, RegInfoContract.View, ActivityResultCallback<ActivityResult> {
    private ShapedImageView mSivIcon;
    private TextView mLLMan;
    private TextView mLLWoman;
    /**
     * Mirrors the chosen sex for the height and weight pickers, which use it to pick their default
     * row; kept in step with baseUserInfo's sex by selectSex.
     */
    private boolean isSelectedMen = true;
    private LinearLayout mLlBiryear;
    private LinearLayout mLlHeigh;
    private LinearLayout mLlWeight;
    private LinearLayout mLlSportTarget;
    private RelativeLayout mLlComplete;
    private EditText mEtMininame;
    private List<String> heightList;
    /**
     * Index into heightList of the last confirmed height; -1 means nothing chosen yet, so
     * selectHeigh derives a sex-dependent default.
     */
    private int heightPosition = -1;
    private LayoutInflater inflater;
    private TextView mTvBirthYear;
    private TextView mTvHeight;
    private TextView mTvWeight;
    private TextView mTvSportTaget;
    /**
     * Weight choices as strings, 20 through 250 inclusive, so a value's index is value minus 20
     * (for example "60" sits at index 40).
     */
    ArrayList<String> weightList1;
    /**
     * Same -1 convention as heightPosition; cancelling the weight dialog resets it so the next
     * opening recomputes the default from the current sex.
     */
    private int weightPosition1 = -1;
    private List<String> yearList;
    private int yearPosition = -1;
    private List<String> targetList;
    private int targetPosition = -1;
    private RegInfoPresenter mRegInfoP;
    /**
     * Avatar that will be uploaded with the profile; set either from the downloaded existing
     * avatar or from the image the user picks, and may still be null when the form is submitted.
     */
    private File file;
    /**
     * Shared profile object: it arrives via the intent, is edited by every selector, and is sent
     * to the presenter as the request payload.
     */
    private USerInfo.Info baseUserInfo;
    private ScrollView rootView;
    private String phone;
    private String password;
    private Intent intent;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private final int REQUEST_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a USerInfo under RegisterActivity.USERINFO; without it
        // this cast and getResult call fail before anything is shown.
        baseUserInfo = ((USerInfo) getIntent().getSerializableExtra(RegisterActivity.USERINFO)).getResult();
        // Phone and password are captured now so a plain (non third-party) account can be logged
        // in later by unLogin.
        phone = baseUserInfo.getPhone();
        password = baseUserInfo.getPassword();
        initDataList();
        this.setContentView(R.layout.activity_register_user_info);
        // initView must run before initImmersionBar (which needs rootView) and before initUserData
        // (which writes into the text views).
        initView();
        initImmersionBar(BarHide.FLAG_SHOW_BAR);
        setTitle(getResources().getString(R.string.YD_PerfectInfo));
        setTitleTextColor(getResources().getColor(R.color.black));
        setLeftImageBtnBg(R.mipmap.back_gray);
        setNavBarLineGone();
        // Prefills the form from whatever the server already knows; initView has already run
        // selectSex(true), so sex in baseUserInfo is 1 at this point.
        initUserData(baseUserInfo);
        mRegInfoP = new RegInfoPresenter(this);
        // Registers the activity-result launcher; registration has to happen during creation,
        // before the activity is started.
        allFileLoad();
    }

    /**
     * 沉浸式布局
     */
    public void initImmersionBar(BarHide type) {
        // Uses the scroll view as the title bar so the status bar padding is applied to it; the
        // BarHide flag decides whether the navigation bar is shown or hidden.
        ImmersionBar.with(this).titleBar(rootView).hideBar(type).init();
    }

    /**
     * Builds the fixed value lists the picker dialogs show; each list is ascending, so a value can
     * be found with indexOf and a default row is just an index.
     */
    private void initDataList() {
        heightList = new ArrayList<>();
        // Heights 60 to 250 cm, so index = height minus 60; index 110 is "170" and index 100 is
        // "160".
        for (int i = 60; i <= 250; i++) {
            heightList.add(i + "");
        }

        yearList = new ArrayList<>();
        // Years 1920 to 2017 inclusive, 98 entries; "1991" lands at index 71, the picker's
        // default.
        for (int i = 1920; i <= 2017; i++) {
            yearList.add(i + "");
        }
        targetList = new ArrayList<>();
        // i only counts iterations: 49 entries, j running 2000, 3000, ... 50000, so "10000" is at
        // index 8.
        for (int i = 1, j = 2000; i < 50; i++, j += 1000) {
            targetList.add(j + "");
        }
        weightList1 = new ArrayList<>();
        for (int i = 20; i <= 250; i++) {
            weightList1.add(i + "");
        }
    }

    /**
     * Copies nonzero numeric fields and non-empty text into the form; zero or empty means the
     * server has no value, and the field keeps its prompt text so checkedIn still treats it as
     * missing.
     */
    private void initUserData(USerInfo.Info baseUserInfo) {
        if (baseUserInfo.getBirthYear() != 0) {
            setTextStyleAndText(mTvBirthYear, baseUserInfo.getBirthYear() + "");
        }
        if (baseUserInfo.getHeight() != 0f) {
            // Height and weight are floats, so the text shows a decimal such as "170.0" and no
            // unit, unlike values confirmed in the pickers.
            setTextStyleAndText(mTvHeight, baseUserInfo.getHeight() + "");
        }
        if (baseUserInfo.getWeight() != 0f) {
            setTextStyleAndText(mTvWeight, baseUserInfo.getWeight() + "");
        }
        if (baseUserInfo.getGoalStep() != 0) {
            setTextStyleAndText(mTvSportTaget, baseUserInfo.getGoalStep() + "");
        }
        String nickName = baseUserInfo.getNickName();
        String headIcon = baseUserInfo.getHeadIcon();
        if (nickName != null && !nickName.equals("")) {
            mEtMininame.setText(nickName);
        }
        if (headIcon != null && !headIcon.equals("")) {
            // Downloads the existing avatar asynchronously; only the completion callback does
            // work, failures and cancellations leave the default image and file untouched.
            ImageLoader
                    .getInstance()
                    .loadImage(headIcon, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage) {
                            L.e("imageUri--:" + imageUri);
                            mSivIcon.setImageBitmap(loadedImage);
                            // Saving the bitmap to a file is deferred briefly on the main thread;
                            // the resulting file becomes the avatar that will be uploaded on
                            // submit unless the user picks another image first.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    file = null;
                                    file = Utils.saveBitmapFile(RegUserInfoActivity.this, loadedImage);
                                    L.e("-- 头像保持成功 --");
                                }
                            }, 100);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every clickable view registered in initView; height and weight are blocked
        // until a sex exists because their defaults depend on it.
        switch (v.getId()) {
            case R.id.siv_icon://头像
                selectIcon();
                break;
            case R.id.ll_men://性别男
                selectSex(true);
                break;
            case R.id.ll_women://性别女
                selectSex(false);
                break;
            case R.id.ll_biryear://出生年份
                selectYear();
                break;
            case R.id.ll_heigh://身高
                if (chexkSEX()) return;
                selectHeigh(isSelectedMen);
                break;
            case R.id.ll_weight://体重
                if (chexkSEX()) return;
                selectWeight(isSelectedMen);
                break;
            case R.id.ll_sport_target://运动目标
                selectTarget();
                break;
            case R.id.ll_complete:
                if (checkedIn()) {
                    L.e("- 资料填写完毕 -");
                    // Disabling the button prevents a second submission while the request is in
                    // flight; showUserInfoOk and showUserInfoError re-enable it.
                    mLlComplete.setClickable(false);
                    // file can be null here if no avatar was picked or downloaded; the presenter
                    // receives it as is.
                    mRegInfoP.appSetUserInfoWithHeadImage(file, baseUserInfo);
                }
                break;
        }
    }

    /**
     * 检查性别是否已经选择
     */
    private boolean chexkSEX() {
        // A sex of -1 means none chosen; selectSex only ever stores 1 or 0, so once initView has
        // run this check passes unless another code path writes -1.
        if (baseUserInfo.getSex() == -1) {
            Toast.makeText(this, R.string.CE_SelectSex, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 检查用户输入的信息是否完整
     */
    private boolean checkedIn() {
        // Each field counts as unfilled while its text still equals the matching prompt string
        // resource, so the checks compare against those strings rather than against empty text.
        String birthYear = mTvBirthYear.getText().toString().trim();
        String nikeName = mEtMininame.getText().toString().trim();
        String height = mTvHeight.getText().toString().trim();
        String weight = mTvWeight.getText().toString().trim();
        String target = mTvSportTaget.getText().toString().trim();
        // The nickname must be neither empty nor the prompt text; the first failing check shows
        // its toast and stops, so the user sees one problem at a time.
        if (nikeName.equals(getResources().getString(R.string.CE_inputNike)) || nikeName.equals("")) {
            Toast.makeText(this, R.string.CE_inputNike, Toast.LENGTH_SHORT).show();
            return false;
        } else if (chexkSEX()) {

            return false;
        } else if (birthYear.equals(getResources().getString(R.string.CE_SelectYear))) {
            Toast.makeText(this, R.string.CE_SelectYear, Toast.LENGTH_SHORT).show();
            return false;
        } else if (height.equals(getResources().getString(R.string.CE_SelectHeight))) {
            Toast.makeText(this, R.string.CE_SelectHeight, Toast.LENGTH_SHORT).show();
            return false;
        } else if (weight.equals(getResources().getString(R.string.CE_SelectWeight))) {
            Toast.makeText(this, R.string.CE_SelectWeight, Toast.LENGTH_SHORT).show();
            return false;
        } else if (target.equals(getResources().getString(R.string.CE_SelectStep))) {
            Toast.makeText(this, R.string.CE_SelectStep, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only the nickname is copied here; the other fields were already written into
        // baseUserInfo when their dialogs were confirmed.
        baseUserInfo.setNickName(mEtMininame.getText().toString().trim());
        return true;
    }


    /**
     * 跳转到主页面
     */
    private void enterMainPage() {
        Intent intent = new Intent(RegUserInfoActivity.this, V2MainActivity.class);
        startActivity(intent);
        // Finishing removes this form from the back stack so Back from the main screen does not
        // return to registration.
        finish();
    }

    /**
     * Logs the user in after a successful profile save when no session exists yet.
     */
    private void unLogin(USerInfo.Info uSerInfo) {
        // Third-party types 1 to 4 log in by third-party id and type; any other value falls back
        // to the phone and password captured in onCreate.
        if (uSerInfo.getThirdType() == 1 || uSerInfo.getThirdType() == 2 || uSerInfo.getThirdType() == 3 || uSerInfo.getThirdType() == 4) {
            mRegInfoP.appThirdLogin(uSerInfo.getThirdId(), uSerInfo.getThirdType());
            L.e("帮助用户自动三方登录的接口请求");
        } else {
            mRegInfoP.appLogin(phone, password);
        }
    }

    /**
     * Persists the server's profile into preferences, a device JSON summary and the local UserInfo
     * table, then asks the sport and sleep managers to check server data. Goal values of 0 are
     * replaced by fixed defaults so later screens never see a zero goal. The token is written only
     * when loged is false.
     */
    private void saveUserInfo(USerInfo.Info info, boolean loged) {
        USerInfo uSerInfo = new USerInfo();
        uSerInfo.setResult(info);
        // The whole profile is also stored as one serialized object under the key
        // "MODE_TOURISTS_BEAN", in addition to the individual fields below.
        SharedPreferenceUtils.saveObject(RegUserInfoActivity.this, "MODE_TOURISTS_BEAN", uSerInfo);
        SharedPreferenceUtils.getInstance().setUserId(info.getUserId());
        if (info.getGoalSleep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalSleep(27000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalSleep(info.getGoalSleep());
        }


        if (info.getGoalStep() == 0) {
            SharedPreferenceUtils.getInstance().setGoalStep(10000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalStep(info.getGoalStep());
        }

        if (info.getGoalDistance() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDistance(5000);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDistance(info.getGoalDistance());
        }

        if (info.getGoalDuration() == 0) {
            SharedPreferenceUtils.getInstance().setGoalDuration(10800);
        } else {
            SharedPreferenceUtils.getInstance().setGoalDuration(info.getGoalDuration());
        }

        if (info.getGoalCalorie() == 0) {
            SharedPreferenceUtils.getInstance().setGoalCalorie(1200);
        } else {
            SharedPreferenceUtils.getInstance().setGoalCalorie(info.getGoalCalorie());
        }

        SharedPreferenceUtils.getInstance().setPhone(info.getPhone());
        SharedPreferenceUtils.getInstance().setSex(info.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(info.getBirthYear());
        SharedPreferenceUtils.getInstance().setWeight(info.getWeight());
        SharedPreferenceUtils.getInstance().setPassword(info.getPassword());
        SharedPreferenceUtils.getInstance().setUserType(info.getUserType());
        SharedPreferenceUtils.getInstance().setQqId(info.getQqId());
        SharedPreferenceUtils.getInstance().setWeixinId(info.getWeixinId());
        SharedPreferenceUtils.getInstance().setHeadIcon(info.getHeadIcon());
        SharedPreferenceUtils.getInstance().setHeight(info.getHeight());
        SharedPreferenceUtils.getInstance().setNickName(info.getNickName());
        SharedPreferenceUtils.getInstance().setModifyFlag(info.getModifyFlag());
        SharedPreferenceUtils.getInstance().setUserName(info.getUserName());//保存到本地
        // Age is the current calendar year minus birth year; a result below 1 (a birth year in the
        // current year or later) is replaced by 20 for the preference value.
        int userAge = Calendar.getInstance().get(Calendar.YEAR) - info.getBirthYear();
        if (userAge < 1) {
            userAge = 20;
        }
        SharedPreferenceUtils.getInstance().setUserAge(userAge);
        SharedPreferenceUtils.getInstance().setRegistTime(info.getRegistTime());
        SharedPreferenceUtils.getInstance().setWeixinId(info.getWeixinId());
        SharedPreferenceUtils.getInstance().setThirdId(info.getThirdId());
        SharedPreferenceUtils.getInstance().setThirdType(info.getThirdType());
        // Callers pass Utils.isLoged(), so a session token is stored only when no login existed
        // yet; showUserInfoOk's logged-in branch therefore leaves the stored token as it is.
        if (!loged) {
            SharedPreferenceUtils.getInstance().setToken(info.getToken());
        }
        // The summary is built from the values just stored in preferences, so it reflects the
        // clamped age and truncates height and weight to whole numbers (for example 170.5 becomes
        // 170).
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        map.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        map.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        map.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        map.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());
        JSONObject jsonObject = new JSONObject(map);
        UriSharedPreferenceUtils.setAppDeviceUserInfo(jsonObject.toString());
        L.e("---写入用户登录初始化数据完成---");


        // Triggered only after the user id and profile are stored, since these data managers run
        // under the now-current user.
        DataManagerFactory.getInstance().getDevSportDataManager().checkServerData();
        DataManagerFactory.getInstance().getSleepDataManager().checkServerData();


        UserInfoDao userInfoDao = new UserInfoDao();
        UserInfo userInfo = new UserInfo();
        // The local database age is clamped differently from the preference age: negative results
        // become 0 instead of 20.
        int userAge1 = Calendar.getInstance().get(Calendar.YEAR) - info.getBirthYear();
        if (userAge1 < 0) {
            userAge1 = 0;
        }
        userInfo.setAge(userAge1);
        userInfo.setUserId(String.valueOf(SharedPreferenceUtils.getInstance().getUserId()));
        userInfo.setUserName(info.getUserName());
        userInfo.setSex(info.getSex());
        userInfo.setHeight(info.getHeight());
        userInfo.setWeight(info.getWeight());
        userInfoDao.save(userInfo);
    }

    /**
     * Both permissions must already be granted; if either is missing a request is launched and the
     * method returns, so the user has to tap the avatar again after granting. Camera is checked
     * first, so storage is not asked for while camera is missing.
     */
    private void selectIcon() {
        if (!requestCameraPermission())
            return;
        if (!requestStoragePermission())
            return;
        // The navigation bar is hidden while the image picker shows and restored in the dismiss
        // callback.
        initImmersionBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        GetImageFragment.show(RegUserInfoActivity.this, true, getResources().getColor(R.color.black), new OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                initImmersionBar(BarHide.FLAG_SHOW_BAR);
            }
        });
    }

    /**
     * 申请相册权限
     */
    public boolean requestStoragePermission() {
        // Returns whether the needed permissions are held right now; when they are not, the
        // request it starts completes asynchronously, so the returned value never reflects the
        // user's answer.
        if (Build.VERSION.SDK_INT < 23) {
            // 低于23的版本，不需要请求权限，直接返回true
            return true;
        }
        // From API 33 onward media-specific read permissions take the place of the legacy external
        // storage pair used on older versions.
        if (Build.VERSION.SDK_INT >= 33) {
            boolean flag2 = PermissionsUtil.isPermissions(this, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
            Log.d("RegUserInfoActivity", "读写权限状态" + flag2);
            if (!flag2) {
                PermissionsUtil.requestPermissions(RegUserInfoActivity.this, new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                        Log.d("RegUserInfoActivity", "读写权限:onGranted");
                    }

                    @Override
                    public void onRefuse() {
                        Log.d("RegUserInfoActivity", "读写权限:onRefuse");
                    }

                    @Override
                    public void onNoLongerAsk() {
                        Log.d("RegUserInfoActivity", "读写权限:onNoLongerAsk");
                    }
                }, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);

            }

            // The listener callbacks only log, so granting does not reopen the picker by itself.
            return flag2;
        } else {
            boolean flag1 = PermissionsUtil.isPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            Log.d("V2MainActivity", "读写权限状态" + flag1);
            if (!flag1) {
                PermissionsUtil.requestPermissions(RegUserInfoActivity.this, new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                        Log.d("RegUserInfoActivity", "读写权限:onGranted");
                    }

                    @Override
                    public void onRefuse() {
                        Log.d("RegUserInfoActivity", "读写权限:onRefuse");
                    }

                    @Override
                    public void onNoLongerAsk() {
                        Log.d("RegUserInfoActivity", "读写权限:onNoLongerAsk");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

            }


            return flag1;
        }
    }
    public boolean requestCameraPermission() {

        // Same pattern as the storage check: report the current state and, if missing, start an
        // asynchronous request whose outcome only gets logged.
        boolean flag1 = PermissionsUtil.isPermissions(this, Manifest.permission.CAMERA);
        Log.d("RegUserInfoActivity", "拍照权限" + flag1);
        if (!flag1) {
            PermissionsUtil.requestPermissions(RegUserInfoActivity.this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                    Log.d("RegUserInfoActivity", "拍照权限:onGranted");
                }

                @Override
                public void onRefuse() {
                    Log.d("RegUserInfoActivity", "拍照权限:onRefuse");
                }

                @Override
                public void onNoLongerAsk() {
                    Log.d("RegUserInfoActivity", "拍照权限:onNoLongerAsk");
                }
            }, Manifest.permission.CAMERA);

        }


        return flag1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 63:
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) || (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                    Log.e("qob", "禁止了外部储存");
                }
                // On API 23+ a further camera request (code 64) is issued only when
                // checkCallingPermission reports the camera permission as granted; otherwise the
                // method returns.
                if (Build.VERSION.SDK_INT >= 23) {
                    int hasCameraPermission = checkCallingPermission(Manifest.permission.CAMERA);
                    if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 64);
                    } else {
                        return;
                    }
                }
                break;
            case 64: //照相
                // Code 64 is the camera result; a denial shows a toast but changes no state.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Keeps the two sex buttons mutually selected and stores 1 for male or 0 for female into
     * baseUserInfo.
     */
    private void selectSex(boolean isMan) {
        if (isMan) {
            isSelectedMen = true;
            mLLMan.setSelected(true);
            mLLWoman.setSelected(false);
            baseUserInfo.setSex(1);
        } else {
            isSelectedMen = false;
            mLLMan.setSelected(false);
            mLLWoman.setSelected(true);
            baseUserInfo.setSex(0);
        }
    }

    /**
     * Shows a single-column year picker; the remembered index persists across openings and is not
     * reset on cancel, so the last confirmed year stays preselected.
     */
    private void selectYear() {
        View contentView = inflater.inflate(R.layout.dialog_select_single, null);
        TextView tvTop = contentView.findViewById(R.id.tv_top);
        tvTop.setText(getString(R.string.CE_SelectYear));
        TextView tvRight = contentView.findViewById(R.id.tv_right);
        tvRight.setText(getString(R.string.Comment_Year));
        PlanPickerView selectView = (PlanPickerView) contentView.findViewById(R.id.npv_select_single);
        selectView.setShowCount(5);
        if (yearPosition == -1) {
           // First opening preselects 1991, index 71 in yearList.
           yearPosition = yearList.indexOf("1991");
        }
        selectView.setDisplayedValuesAndPickedIndex(yearList.toArray(new String[yearList.size()]), yearPosition, true);
        selectView.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(contentView)
                .setTip(getString(R.string.CE_Year))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        String yearResult = selectView.getContentByCurrValue();
                        // The picked index is stored so the next opening starts on the same year,
                        // and the parsed year goes straight into the shared profile.
                        yearPosition = yearList.indexOf(yearResult);
                        mTvBirthYear.setTextColor(getResources().getColor(R.color.color_666666));
                        setTextSize(mTvBirthYear);
                        mTvBirthYear.setText(yearResult);
                        baseUserInfo.setBirthYear(Integer.parseInt(yearResult));
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Applies the filled-in look (color and 18sp size) used for every value the user or the server
     * provides.
     */
    public void setTextStyleAndText(TextView textView, String content) {
        textView.setTextColor(getResources().getColor(R.color.color_666666));
        setTextSize(textView);
        textView.setText(content);
    }

    /**
     * 设置textview字体样式
     */
    private void setTextSize(TextView textView) {
        // Values use 18sp while the nickname hint uses 16sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    /**
     * The default row depends on sex only while heightPosition is -1: male opens on index 110
     * ("170"), female on index 100 ("160").
     */
    private void selectHeigh(boolean isSelectedMen) {
        L.e("- 用户性别 -" + isSelectedMen);
        if (heightPosition == -1) {
            if (isSelectedMen) {
                heightPosition = 110;
            } else {
                heightPosition = 100;
            }
        }
        View contentView = inflater.inflate(R.layout.dialog_select_single, null);
        TextView tvTop = contentView.findViewById(R.id.tv_top);
        tvTop.setText(getString(R.string.CE_SelectHeight));
        TextView tvRight = contentView.findViewById(R.id.tv_right);
        tvRight.setText(getString(R.string.CE_unit_cm));
        PlanPickerView selectView = contentView.findViewById(R.id.npv_select_single);
        selectView.setShowCount(5);
        selectView.setDisplayedValuesAndPickedIndex(heightList.toArray(new String[heightList.size()]), heightPosition, true);
        selectView.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(contentView)
                .setTip(getString(R.string.CE_Height))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Cancelling resets the index so a later sex change gives a fresh default
                        // on the next opening.
                        heightPosition = -1;
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        String heightResult = selectView.getContentByCurrValue();
                        heightPosition = heightList.indexOf(heightResult);
                        mTvHeight.setTextColor(getResources().getColor(R.color.color_666666));
                        setTextSize(mTvHeight);
                        // The label gets the unit appended, while the profile stores the bare
                        // integer parsed from the picked string.
                        mTvHeight.setText(heightResult + getResources().getString(R.string.CE_unit_cm));
                        setTextSize(mTvHeight);
                        baseUserInfo.setHeight(Integer.parseInt(heightResult));
                        dialog.dismiss();
                    }
                })
                .addCancelListener(new DialogBuilder.CancelListener() {
                    @Override
                    public void onClick() {
                        heightPosition = -1;
                    }
                })
                .create().show();
    }

    /**
     * Same flow as selectHeigh: male defaults to 60 kg (index 40), female to 50 kg (index 30), and
     * cancelling resets the remembered index.
     */
    private void selectWeight(boolean isMen) {
        if (weightPosition1 == -1) {
            if (isMen) {
                weightPosition1 = weightList1.indexOf("60");
            } else {
                weightPosition1 = weightList1.indexOf("50");
            }
        }
        View contentView = inflater.inflate(R.layout.dialog_select_single, null);
        TextView tvTop = contentView.findViewById(R.id.tv_top);
        tvTop.setText(getString(R.string.CE_SelectWeight));
        TextView tvRight = contentView.findViewById(R.id.tv_right);
        tvRight.setText(getString(R.string.CE_unit_kg));
        PlanPickerView selectViewLeft = contentView.findViewById(R.id.npv_select_single);
        selectViewLeft.setShowCount(5);
        selectViewLeft.setDisplayedValuesAndPickedIndex(weightList1.toArray(new String[weightList1.size()]), weightPosition1, true);
        selectViewLeft.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectViewLeft.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(contentView)
                .setTip(getString(R.string.CE_Weight))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        weightPosition1 = -1;
                        dialog.dismiss();

                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        String left = selectViewLeft.getContentByCurrValue();
                        int weightValue = Integer.parseInt(left);
                        // indexOf on the picked string recovers its row; appending "" leaves the
                        // string unchanged.
                        weightPosition1 = weightList1.indexOf(left + "");
                        mTvWeight.setText(left + " " + getString(R.string.CE_unit_kg));
                        mTvWeight.setTextColor(getResources().getColor(R.color.color_666666));
                        setTextSize(mTvWeight);
                        baseUserInfo.setWeight(weightValue);
                        dialog.dismiss();

                    }
                })
                .addCancelListener(new DialogBuilder.CancelListener() {
                    @Override
                    public void onClick() {
                        weightPosition1 = -1;
                    }
                })
                .create().show();
    }

    /**
     * Uses a separate dialog layout; the default is 10000 steps (index 8) and, like the year
     * picker, cancelling keeps the last confirmed index.
     */
    private void selectTarget() {
        View contentView = inflater.inflate(R.layout.dialog_select_single3, null);
        TextView tvTop = contentView.findViewById(R.id.tv_top);
        tvTop.setText(getString(R.string.CE_SelectStep));
        TextView tvRight = contentView.findViewById(R.id.tv_right);
        tvRight.setText(getString(R.string.Comment_Step));
        PlanPickerView selectView = contentView.findViewById(R.id.npv_select_single);
        selectView.setShowCount(5);
        if (targetPosition == -1) {
            targetPosition = targetList.indexOf("10000");
        }
        selectView.setDisplayedValuesAndPickedIndex(targetList.toArray(new String[targetList.size()]), targetPosition, true);
        selectView.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(contentView)
                .setTip(getString(R.string.CE_GoalStep))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();

                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        String targetResult = selectView.getContentByCurrValue();
                        targetPosition = targetList.indexOf(targetResult);
                        mTvSportTaget.setTextColor(getResources().getColor(R.color.color_666666));
                        setTextSize(mTvSportTaget);
                        mTvSportTaget.setText(targetResult + getResources().getString(R.string.Comment_Step));
                        setTextSize(mTvSportTaget);
                        // The goal stored is the picked value itself, a multiple of 1000 between
                        // 2000 and 50000.
                        baseUserInfo.setGoalStep(Integer.parseInt(targetResult));
                        dialog.dismiss();

                    }
                })
                .create().show();
    }

    /**
     * Looks up every widget and registers this activity as the click handler for them, which is
     * how onClick receives the taps; ends by preselecting male.
     */
    private void initView() {
        inflater = LayoutInflater.from(this);
        mSivIcon = (ShapedImageView) findViewById(R.id.siv_icon);
        mSivIcon.setOnClickListener(this);
        mLLMan = (TextView) findViewById(R.id.ll_men);
        mLLMan.setOnClickListener(this);
        mLLWoman = (TextView) findViewById(R.id.ll_women);
        mLLWoman.setOnClickListener(this);

        mLlBiryear = (LinearLayout) findViewById(R.id.ll_biryear);
        mLlBiryear.setOnClickListener(this);
        mLlHeigh = (LinearLayout) findViewById(R.id.ll_heigh);
        mLlHeigh.setOnClickListener(this);

        mLlWeight = (LinearLayout) findViewById(R.id.ll_weight);
        mLlWeight.setOnClickListener(this);
        mLlSportTarget = (LinearLayout) findViewById(R.id.ll_sport_target);
        mLlSportTarget.setOnClickListener(this);
        mLlComplete = findViewById(R.id.ll_complete);
        mLlComplete.setOnClickListener(this);
        mEtMininame = (EditText) findViewById(R.id.et_mininame);
        // 昵称提示文字使用 16sp 字号
        SpannableString hint = new SpannableString(getResources().getString(R.string.CE_inputNike));
        // The size span is in dp (the true flag) and covers the whole hint; wrapping in
        // SpannedString gives the EditText an immutable copy.
        hint.setSpan(new AbsoluteSizeSpan(16, true), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtMininame.setHint(new SpannedString(hint));
        mEtMininame.setOnFocusChangeListener(this);

        mTvBirthYear = (TextView) findViewById(R.id.tv_birth_year);
        mTvHeight = (TextView) findViewById(R.id.tv_height);
        mTvWeight = (TextView) findViewById(R.id.tv_weight);
        mTvSportTaget = (TextView) findViewById(R.id.tv_sport_taget);
        rootView = (ScrollView) findViewById(R.id.rootView);
        // Preselecting male makes sex 1 in baseUserInfo from the start, overriding whatever sex
        // the intent's object carried.
        selectSex(true);
    }


    @Override
    public void IconChanged() {

    }

    /**
     * This interface method is called when a firm focus change message happens.
     *
     * @param v        The view whose focus got changed
     * @param hasFocus True if this view has focus and false otherwise.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }


    @Override
    public void onGetImg(File imgFile) {
        if (imgFile == null)
            return;
        // The bitmap is decoded at full size only for display; the upload uses the file itself.
        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        Log.d("zhou", "onGetImg =" + imgFile.getAbsolutePath());
        mSivIcon.setImageBitmap(bitmap);
        file = null;
        file = imgFile;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * on-screen rectangle; a touch exactly on an edge counts as outside.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // getLocationInWindow fills the array with the view's top-left corner, from which the
            // right and bottom edges are derived using its size.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the keyboard was actually hidden; the Boolean result is auto-unboxed by
     * dispatchTouchEvent.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public void showUserInfoOk(USerInfo uSerInfo) {
        mLlComplete.setClickable(true);
        dismissProgressDialog();
        if (uSerInfo.getCode() == 0) {
            if (!Utils.isLoged()) {
                unLogin(uSerInfo.getResult());
            } else {
                saveUserInfo(uSerInfo.getResult(), Utils.isLoged());
                enterMainPage();
            }
        }
    }

    @Override
    public void showUserInfoError() {
        mLlComplete.setClickable(true);
        dismissProgressDialog();
        Toast.makeText(RegUserInfoActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginOk(USerInfo uSerInfo) {
        dismissProgressDialog();
        saveUserInfo(uSerInfo.getResult(), Utils.isLoged());
        enterMainPage();
    }

    @Override
    public void showLoginError() {
        dismissProgressDialog();
        Toast.makeText(RegUserInfoActivity.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(getString(R.string.yd_loading));
    }

    @Override
    public void showModeTourists(USerInfo uSerInfo) {
        dismissProgressDialog();
        saveUserInfo(uSerInfo.getResult(), Utils.isLoged());
        enterMainPage();
    }

    /**
     * Builds the system settings intent for this app's all-files access page and registers this
     * activity as the receiver of its result through the launcher field.
     */
    private void allFileLoad() {
        intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        ActivityResultContracts.StartActivityForResult startActivityForResult = new ActivityResultContracts.StartActivityForResult();
        startActivityForResult.parseResult(1, intent);
        this.intentActivityResultLauncher = registerForActivityResult(startActivityForResult, this);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == 1) {
            if (Build.VERSION.SDK_INT >= 30) {
                Environment.isExternalStorageManager();
            }
        }
    }

}
