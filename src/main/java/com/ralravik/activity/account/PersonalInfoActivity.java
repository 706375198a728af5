/*
 * Shows the signed-in user's profile (avatar, nickname, sex, birth year, height and weight) and
 * lets each field be edited through a picker or text dialog. initData reads the stored values from
 * SharedPreferenceUtils into the labels and into the working object info. Each dialog writes its
 * choice into info and, when the value changed, calls saveUserInfo. saveUserInfo sends info to
 * RegInfoPresenter and also writes a local UserInfo row. When the presenter reports success in
 * showUserInfoOk, the confirmed profile goes back into preferences, is pushed to a connected
 * device through K6BlueTools when one is connected, and the screen is reloaded by calling initData
 * again.
 */
package com.ralravik.activity.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.sql.dao.UserInfoDao;
import com.ralravik.data.sql.entity.UserInfo;
import com.ralravik.listener.OnDialogDismissListener;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UnitUtil;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.ralravik.view.ShapedImageView;
import com.daltatix.dialog.DialogBuilder;
import com.daltatix.entity.USerInfo;
import com.daltatix.utils.V2SystemUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.account.register.RegInfoContract;
import com.daltatix.view.activity.account.register.RegInfoPresenter;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements the click listener, both image picker callbacks, the presenter's view contract and an
 * activity-result callback, so all of these events arrive at this one instance; the login
 * callbacks of the contract are left empty here.
 */
public class PersonalInfoActivity extends BaseTitleBlueActivity implements View.OnClickListener, GetImageFragment.GetImgInterface, GetImageFragment.OnIconChangedListener, RegInfoContract.View, ActivityResultCallback<ActivityResult> {

    private ShapedImageView mIvIcon;
    private LinearLayout mLlImg;
    private TextView mTvNickname;
    private LinearLayout mLlName;
    private LinearLayout mLlSexual;
    private LinearLayout mLlBirth;
    private LinearLayout mLlHeight;
    private LinearLayout mLlWeight;
    private TextView mTvSex;
    private TextView mTvBir;
    private TextView mTvHeigh;
    private TextView mTvWeight;
    /**
     * Set in initData from the stored sex; it is true when that value is 1 and is left unchanged
     * when the stored sex is -1.
     */
    private boolean isSelectedMen = true;
    /**
     * Snapshot of the stored profile taken by initData; the dialogs read and write info, not these
     * fields.
     */
    private String defNickName;
    private int defBirthYear;
    private int defSex;
    private float defHeight;
    private float defWeight;
    private LayoutInflater inflater;
    /**
     * Avatar URL from preferences; initData calls equals on it and loads it with Glide only when
     * it is not the empty string, so it must not be null.
     */
    private String defImageUrl;
    /**
     * Set by IconChanged and never cleared in this class, so once it is true every later
     * saveUserInfo passes file to the presenter, even when only a text field was edited.
     */
    private boolean isChangedIcon = false;
    /**
     * Image file delivered by onGetImg; it is only passed on when isChangedIcon is true.
     */
    private File file;
    private RegInfoPresenter mUseInfoPresenter;
    /**
     * Working copy of the profile: the dialogs write their choice here and saveUserInfo sends it.
     * initData rebuilds it from preferences, which drops any edit that was not yet stored there.
     */
    private USerInfo.Info info;
    private LinearLayout rootView;
    private final int REQUEST_STORAGE = 1;
    private UserInfoDao userInfoDao;
    /**
     * Local database row for the current user id; it is non-null once initData has run, and
     * updateUser relies on that.
     */
    private UserInfo userInfo;
    private Intent intent;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Captured once when the activity is created; updateUser takes the year from it when deriving
     * the age.
     */
    private Calendar cd=Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initView();
        initImmersionBar(BarHide.FLAG_SHOW_BAR);
        initData();
        mUseInfoPresenter = new RegInfoPresenter(this);
        allFileLoad();
    }


    @Override
    public void showModeTourists(USerInfo uSerInfo) {
        showUserInfoOk(uSerInfo);
    }

    @Override
    public void showLoginError() {

    }

    @Override
    public void showLoginOk(USerInfo uSerInfo) {

    }

    /**
     * Copies the server-confirmed profile into SharedPreferenceUtils. It then builds the age and a
     * JSON summary from the values just stored rather than from result, so the summary always
     * matches what was written.
     */
    private void upDateSp(USerInfo.Info result) {
        SharedPreferenceUtils.getInstance().setHeadIcon(result.getHeadIcon());
        SharedPreferenceUtils.getInstance().setNickName(result.getNickName());
        SharedPreferenceUtils.getInstance().setSex(result.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(result.getBirthYear());
        SharedPreferenceUtils.getInstance().setHeight(result.getHeight());
        SharedPreferenceUtils.getInstance().setWeight(result.getWeight());

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The age is a plain difference of years. A birth year equal to or later than the current
        // year gives less than 1 and falls back to 20; for example, one year past the current year
        // gives -1, which is stored as 20.
        int age = currentYear - result.getBirthYear();
        if (age < 1) {
            age = 20;
        }
        SharedPreferenceUtils.getInstance().setUserAge(age);
        // Map keys become the JSON field names; height and weight go in as whole numbers.
        HashMap<String, Object> deviceInfoMap = new HashMap<>();
        deviceInfoMap.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        deviceInfoMap.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        deviceInfoMap.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        // The int casts truncate rather than round, so 175.9 cm goes into the summary as 175.
        deviceInfoMap.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        deviceInfoMap.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());
        JSONObject jsonObject = new JSONObject(deviceInfoMap);
        String deviceInfo = jsonObject.toString();
        // The summary goes into UriSharedPreferenceUtils, a separate store from the
        // SharedPreferenceUtils values written above.
        UriSharedPreferenceUtils.setAppDeviceUserInfo(deviceInfo);
        L.e("设置界面修改用户数据:" + result.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults.length > 0 && grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED)) {
                L.d("onRequestPermissionsResult", "CAMERA permission granted");
                // Puts the bars into the same state the click handler sets before picking; the
                // dismiss listener in selectIcon shows them again.
                initImmersionBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                selectIcon();
            } else {
                L.d("onRequestPermissionsResult", "CAMERA permission not granted");
                // When permission is denied, only a toast is shown and the picker stays closed.
                Toast.makeText(this, R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true when at least one needed permission is missing and a request has been sent, so
     * the caller must wait for onRequestPermissionsResult. Returns false when everything is
     * already granted, and the caller may open the picker at once.
     */
    private boolean requestExternalStoragePermission() {
        //请求外部存储器读写权限
        if (Build.VERSION.SDK_INT >= 33) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA}, 100);
                return true;
            }
        } else {
            if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                return true;
            }
        }
        return false;
    }


    @Override
    public void onSingleClick(View v) {
        super.onSingleClick(v);
        switch (v.getId()) {
            case R.id.ll_img:
                // Hides the navigation bar before any permission prompt or picker appears; the
                // picker's dismiss listener restores the bars.
                initImmersionBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                // Below the runtime-permission level no request is needed, so the picker opens
                // directly.
                if (V2SystemUtils.systemAbove6()) {
                    if (!requestExternalStoragePermission()) {
                        selectIcon();
                    }
                } else {
                    selectIcon();
                }
                break;
            case R.id.ll_name:
                selectNickName();
                break;
            case R.id.ll_sexual:
                selectSex();
                break;
            case R.id.ll_birth:
                selectYear();
                break;
            case R.id.ll_height:
                if (SharedPreferenceUtils.getInstance().isLengthUnit() == 0) {
                    selectHeight();
                } else {
                    selectHeightWithFoot();
                }
                break;
            case R.id.ll_weight:
                int weightUnit = SharedPreferenceUtils.getInstance().isWeightUnit();
                if (weightUnit == 0) {
                    selectWeight();
                } else if (weightUnit == 1) {
                    selectWeightWithPound();
                } else {
                    selectWeightWithStones();
                }
                break;
            case R.id.base_left_imgBtn:
                onBackPressed();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void selectNickName() {
        View inflate = inflater.inflate(R.layout.dialog_edit_nickname, null);
        EditText et_nick = inflate.findViewById(R.id.et_nickname);
        et_nick.setText(info.getNickName());
        // Focus and the keyboard are requested before the dialog is built and shown below.
        setEdittextStyle(et_nick);
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(inflate)
                .setTip(getString(R.string.CE_Nike))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setLineGone(View.GONE)
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String nickName = et_nick.getText().toString();
                        mTvNickname.setText(nickName);
                        // This comparison must read the old name before setNickName overwrites it;
                        // if the two lines were swapped, isChange would always be false and
                        // nothing would be saved.
                        boolean isChange = !info.getNickName().equals(nickName);
                        info.setNickName(nickName);
                        dialog.dismiss();
                        if(isChange){
                            saveUserInfo();
                        }
                    }
                })
                .create().show();
    }

    /**
     * Gives the field focus, then toggles the soft keyboard 200 ms later from a Timer thread. The
     * dialog is shown only after this method returns, so the delay puts the toggle after the
     * dialog is on screen; toggleSoftInput shows the keyboard when it is hidden.
     */
    private void setEdittextStyle(EditText et_nick) {
        et_nick.setFocusable(true);
        et_nick.setFocusableInTouchMode(true);
        et_nick.requestFocus();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);

    }

    /**
     * Reads the stored profile, fills every label in the current units and rebuilds info from it.
     * It runs from onCreate and again after each successful save, so the labels then show the
     * values the server confirmed.
     */
    private void initData() {
        //初始化数据
        defImageUrl = SharedPreferenceUtils.getInstance().getHeadIcon();
        defNickName = SharedPreferenceUtils.getInstance().getNickName();
        defSex = SharedPreferenceUtils.getInstance().getSex();
        defBirthYear = SharedPreferenceUtils.getInstance().getBirthYear();
        defHeight = SharedPreferenceUtils.getInstance().getHeight();
        defWeight = SharedPreferenceUtils.getInstance().getWeight();
        L.e("defHeight:" + defHeight);
        L.e("defWeight:" + defWeight);
        int lengthUnit = SharedPreferenceUtils.getInstance().isLengthUnit();
        if (lengthUnit == 0) {
            // Adding 0.5 before the int cast rounds to the nearest centimetre, so a stored 172.6
            // shows as 173.
            mTvHeigh.setText((int) (defHeight + 0.5f) + getResources().getString(R.string.CE_unit_cm));
        } else {
            // cm2ft returns feet in element 0 and inches in element 1, which are displayed as, for
            // example, 5'9''.
            int[] cm2ft = UnitUtil.cm2ft(defHeight);
            mTvHeigh.setText(cm2ft[0] + "'" + cm2ft[1] + "''");
        }

        int weightUnit = SharedPreferenceUtils.getInstance().isWeightUnit();
        if (weightUnit == 0) {
            // Kilograms are rounded the same way; the pound and stone conversions already return
            // whole numbers.
            showWeight((int) (defWeight + 0.5f), weightUnit);
        } else if (weightUnit == 1) {
            showWeight(UnitUtil.kg2lb(defWeight), weightUnit);
        } else {
            showWeight(UnitUtil.kg2st(defWeight), weightUnit);
        }

        // An empty URL leaves the avatar view as it is.
        if (!defImageUrl.equals("")) {
            Glide.with(this).load(defImageUrl).apply(GlideMediaLoader.getRequestOptions()).into(mIvIcon);
        }
        mTvNickname.setText(defNickName);
        // A stored sex of -1 leaves the sex label and isSelectedMen untouched. Otherwise 1 shows
        // the male string and any other value shows the female string.
        if (SharedPreferenceUtils.getInstance().getSex() != -1) {
            mTvSex.setText(defSex == 1 ? getResources().getString(R.string.CE_Man) : getResources().getString(R.string.CE_WoMan));
            isSelectedMen = SharedPreferenceUtils.getInstance().getSex() == 1 ? true : false;
        }
        mTvBir.setText(defBirthYear + getResources().getString(R.string.Comment_Year));

        // A new object each time, so whatever info held before is replaced by the stored values.
        info = new USerInfo.Info();
        info.setNickName(defNickName);
        info.setSex(defSex);
        info.setBirthYear(defBirthYear);
        info.setHeight(defHeight);
        info.setWeight(defWeight);
        info.setUserId(SharedPreferenceUtils.getInstance().getUserId());

        // The local row is looked up by the user id as a string. When none exists, a new row is
        // created with the stored weight and written at once through updateUser, so userInfo is
        // never null for later saves.
        userInfo = UserInfoDao.getUserInfo(String.valueOf(SharedPreferenceUtils.getInstance().getUserId()));
        if(userInfo==null){
            userInfoDao =new UserInfoDao();
            userInfo = new UserInfo();
            userInfo.setWeight(defWeight);
            updateUser();
        }
    }

    /**
     * Applies ImmersionBar status-bar handling with rootView as the title bar and the given hide
     * mode. FLAG_SHOW_BAR is used on create and when the picker is dismissed;
     * FLAG_HIDE_NAVIGATION_BAR is used while picking an image.
     */
    public void initImmersionBar(BarHide type) {
        ImmersionBar.with(this)
                .titleBar(rootView)
                .hideBar(type)
                .init();
    }

    /**
     * Opens the image picker fragment over this activity. The chosen image comes back through
     * IconChanged and onGetImg; the dismiss listener brings the bars back.
     */
    private void selectIcon() {
        GetImageFragment.show(PersonalInfoActivity.this, true, getResources().getColor(R.color.black), new OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                initImmersionBar(BarHide.FLAG_SHOW_BAR);
            }
        });
    }

    /**
     * The picker lists four entries alternating female and male and preselects the index
     * info.getSex(), so 0 selects the first female entry and 1 the first male entry.
     */
    private void selectSex() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        TextView tv_top = view.findViewById(R.id.tv_top);
        tv_top.setText(getString(R.string.CE_SelectSex));
        view.findViewById(R.id.npv_select_year).setVisibility(View.GONE);
        PlanPickerView pv_select_single = view.findViewById(R.id.npv_select_single);
        pv_select_single.setDisplayedValuesAndPickedIndex(new String[]{getResources().getString(R.string.CE_WoMan), getResources().getString(R.string.CE_Man), getResources().getString(R.string.CE_WoMan), getResources().getString(R.string.CE_Man)}, info.getSex(), true);
        pv_select_single.setNormalTextColor(getResources().getColor(R.color.gray_font));
        pv_select_single.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Sex))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String contentByCurrValue = pv_select_single.getContentByCurrValue();
                        mTvSex.setText(contentByCurrValue);
                        // Maps the picked text back to a code by comparing strings: the female
                        // string gives 0 and anything else gives 1, so both copies of an entry map
                        // to the same code.
                        int sex = contentByCurrValue.equals(getResources().getString(R.string.CE_WoMan)) ? 0 : 1;
                        // isChange is true when the picked code equals the stored one, so the save
                        // below runs only for a different value: stored 0 with male picked gives
                        // false and triggers a save.
                        boolean isChange = info.getSex() == sex;
                        info.setSex(sex);
                        dialog.dismiss();
                        if(!isChange){
                            saveUserInfo();
                        }
                    }
                })
                .create().show();

    }

    /**
     * Lists the years 1920 to 2017, 98 entries in all, and preselects the stored birth year by its
     * offset from 1920; for example, 1985 sits at index 65. A stored year outside that range
     * leaves index 2, which is 1922.
     */
    private void selectYear() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        TextView tv_top = view.findViewById(R.id.tv_top);
        tv_top.setText(getString(R.string.CE_SelectYear));
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.Comment_Year));
        PlanPickerView pv_select_single = view.findViewById(R.id.npv_select_single);
        pv_select_single.setShowCount(5);
        List<String> strings = new ArrayList<>();
        int selectItem = 2;
        // Entry i holds the year 1920 + i, so the index and the year convert by adding or
        // subtracting 1920.
        for (int i = 1920; i < 2018; i++) {
            strings.add(i + "");
            if (info.getBirthYear() == i) {
                selectItem = i - 1920;
            }
        }
        pv_select_single.setDisplayedValuesAndPickedIndex(strings.toArray(new String[0]), selectItem, true);
        pv_select_single.setNormalTextColor(getResources().getColor(R.color.gray_font));
        pv_select_single.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Year))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String contentByCurrValue = pv_select_single.getContentByCurrValue();
                        mTvBir.setText(contentByCurrValue + getString(R.string.Comment_Year));
                        // True means the year is unchanged, and the save then runs only for a
                        // different year. parseInt accepts the picked text because every entry was
                        // built from an int.
                        boolean isChange = info.getBirthYear() == Integer.parseInt(contentByCurrValue);
                        info.setBirthYear(Integer.parseInt(contentByCurrValue));
                        dialog.dismiss();
                        if(!isChange){
                            saveUserInfo();
                        }
                    }
                })
                .create().show();

    }

    /**
     * Uses two pickers, feet from 1' to 8' on the left and inches from 0'' to 11'' on the right,
     * both preselected from cm2ft of the stored height in centimetres.
     */
    private void selectHeightWithFoot() {
        View view = inflater.inflate(R.layout.dialog_select_two, null);
        TextView tv_top = view.findViewById(R.id.tv_top);
        tv_top.setText(getString(R.string.CE_SelectHeight));
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setText("");
        View viewPoint = view.findViewById(R.id.view_point);
        viewPoint.setBackgroundColor(Color.TRANSPARENT);
        PlanPickerView pv_select_left = view.findViewById(R.id.npv_select_left);
        pv_select_left.setShowCount(5);
        String[] leftStrings = new String[8];
        int[] tempHeight = UnitUtil.cm2ft(info.getHeight());
        // If the feet value is outside 1 to 8, the left picker keeps index 2, which shows 3'.
        int selectItemLeft = 2;
        for (int i = 0; i < leftStrings.length; i++) {
            leftStrings[i] = (i + 1) + "'";
            if (i + 1 == tempHeight[0]) {
                selectItemLeft = i;
            }

        }
        pv_select_left.setDisplayedValuesAndPickedIndex(leftStrings, selectItemLeft, true);
        pv_select_left.setNormalTextColor(getResources().getColor(R.color.gray_font));
        pv_select_left.setSelectedTextColor(getResources().getColor(R.color.green_font));
        PlanPickerView pv_select_right = view.findViewById(R.id.npv_select_right);
        pv_select_right.setShowCount(5);
        String[] rightStrings = new String[12];
        // The inch value is used directly as the index, because entry i reads i''.
        int selectItemRight = tempHeight[1];
        for (int i = 0; i < rightStrings.length; i++) {
            rightStrings[i] = i + "''";

        }
        pv_select_right.setDisplayedValuesAndPickedIndex(rightStrings, selectItemRight, true);
        pv_select_right.setNormalTextColor(getResources().getColor(R.color.gray_font));
        pv_select_right.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Height))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String contentByCurrValueLeft = pv_select_left.getContentByCurrValue();
                        String contentByCurrValueRight = pv_select_right.getContentByCurrValue();
                        // Strips the unit marks, one character from the feet text and two from the
                        // inches text, so 5' and 9'' become 5 and 9 before parsing.
                        String left = contentByCurrValueLeft.substring(0, contentByCurrValueLeft.length() - 1);
                        String right = contentByCurrValueRight.substring(0, contentByCurrValueRight.length() - 2);
                        Log.e("qob", "l " + left + " r " + right);
                        int[] intHeight = new int[2];
                        intHeight[0] = Integer.parseInt(left);
                        intHeight[1] = Integer.parseInt(right);
                        // The height is converted back to centimetres for info, while the label
                        // keeps showing feet and inches.
                        float tempHeight = UnitUtil.ft_in2cm(intHeight[0], intHeight[1]);
                        mTvHeigh.setText(intHeight[0] + "'" + intHeight[1] + "''");
                        info.setHeight(tempHeight);
                        dialog.dismiss();
                        // Saves on every confirm; unlike the other pickers, there is no check for
                        // an unchanged value here.
                        saveUserInfo();
                    }
                })
                .create().show();
    }

    /**
     * Centimetre picker with 191 entries, from 60 to 250. The stored height is rounded first; a
     * value below 60 or above 250 is set to the first or last entry, and a value in range maps to
     * its value minus 60, so 175.4 rounds to 175 at index 115.
     */
    private void selectHeight() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        TextView tv_top = view.findViewById(R.id.tv_top);
        tv_top.setText(getString(R.string.CE_SelectHeight));
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.CE_unit_cm));
        PlanPickerView pv_select_single = view.findViewById(R.id.npv_select_single);
        pv_select_single.setShowCount(5);
        String[] strings = new String[191];
        int selectItem = 2;
        int tempHeight = (int) (info.getHeight() + 0.5f);
        if (tempHeight < 60) {
            selectItem = 0;
        } else if (tempHeight > 250) {
            selectItem = strings.length - 1;
        }
        for (int i = 0; i < strings.length; i++) {
            strings[i] = (60 + i) + "";
            if (tempHeight == (60 + i)) {
                selectItem = i;
            }

        }
        pv_select_single.setDisplayedValuesAndPickedIndex(strings, selectItem, true);
        pv_select_single.setNormalTextColor(getResources().getColor(R.color.gray_font));
        pv_select_single.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Height))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String contentByCurrValue = pv_select_single.getContentByCurrValue();
                        mTvHeigh.setText(contentByCurrValue + getString(R.string.CE_unit_cm));
                        // Compares the stored float with the picked whole number, so a stored
                        // 175.4 counts as different from 175 and is saved even when the user keeps
                        // the preselected entry.
                        boolean isChange = info.getHeight() == Integer.parseInt(contentByCurrValue);
                        info.setHeight(Integer.parseInt(contentByCurrValue));
                        dialog.dismiss();
                        if(!isChange){
                            saveUserInfo();
                        }
                    }
                })
                .create().show();
    }

    /**
     * Stone picker with 29 entries, from 4 to 32. The stored kilograms are converted with kg2st;
     * above 32 the last entry is selected, below 4 index 0 stays, and otherwise the index is the
     * value minus 4.
     */
    private void selectWeightWithStones() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        TextView tv_top = view.findViewById(R.id.tv_top);
        tv_top.setText(getString(R.string.CE_SelectWeight));
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.CE_unitStones_st));
        PlanPickerView pv_select_single = view.findViewById(R.id.npv_select_single);
        pv_select_single.setShowCount(5);
        String[] strings = new String[29];
        int selectItem = 0;
        int tempWeight = UnitUtil.kg2st(info.getWeight());
        if (tempWeight > 32) {
            selectItem = strings.length - 1;
        }
        for (int i = 0; i < strings.length; i++) {
            strings[i] = (4 + i) + "";
            if (tempWeight == (4 + i)) {
                selectItem = i;
            }

        }
        pv_select_single.setDisplayedValuesAndPickedIndex(strings, selectItem, true);
        pv_select_single.setNormalTextColor(getResources().getColor(R.color.gray_font));
        pv_select_single.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Weight))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String contentByCurrValue = pv_select_single.getContentByCurrValue();
                        int tempWeight = Integer.parseInt(contentByCurrValue);
                        // The picked stones are converted back to kilograms for info, and the
                        // label shows the stone value using unit code 2.
                        float weight = UnitUtil.st2kg(tempWeight);
                        showWeight(tempWeight, 2);
                        // Float equality between the stored kilograms and the converted pick; the
                        // save runs only when they differ.
                        boolean isChange = info.getWeight() == weight;
                        info.setWeight(weight);
                        dialog.dismiss();
                        if(!isChange){
                            saveUserInfo();
                        }
                    }
                })
                .create().show();

    }

    /**
     * Pound picker with 397 entries, from 55 to 451. Above 451 the last entry is selected, below
     * 55 index 0 stays, and otherwise the index is the value minus 55, so 154 lb lands at index
     * 99.
     */
    private void selectWeightWithPound() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        TextView tv_top = view.findViewById(R.id.tv_top);
        tv_top.setText(getString(R.string.CE_SelectWeight));
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.CE_unitPound_lb));
        PlanPickerView pv_select_single = view.findViewById(R.id.npv_select_single);
        pv_select_single.setShowCount(5);
        String[] strings = new String[397];
        int selectItem = 0;
        int tempWeight = UnitUtil.kg2lb(info.getWeight());
        if (tempWeight > 451) {
            selectItem = strings.length - 1;
        }
        for (int i = 0; i < strings.length; i++) {
            strings[i] = (55 + i) + "";
            if (tempWeight == (55 + i)) {
                selectItem = i;
            }

        }
        pv_select_single.setDisplayedValuesAndPickedIndex(strings, selectItem, true);
        pv_select_single.setNormalTextColor(getResources().getColor(R.color.gray_font));
        pv_select_single.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Weight))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String contentByCurrValue = pv_select_single.getContentByCurrValue();
                        int tempWeight = Integer.parseInt(contentByCurrValue);
                        // info is always kept in kilograms, so the pick is converted with lb2kg,
                        // while the label shows pounds using unit code 1.
                        float weight = UnitUtil.lb2kg(tempWeight);
                        showWeight(tempWeight, 1);
                        boolean isChange = info.getWeight() == weight;
                        info.setWeight(weight);
                        dialog.dismiss();
                        if(!isChange){
                            saveUserInfo();
                        }
                    }
                })
                .create().show();

    }

    /**
     * Kilogram picker with 281 entries, from 20 to 300. The stored weight is rounded first, then
     * above 300 the last entry is selected, below 20 index 0 stays, and otherwise the index is the
     * value minus 20, so 70.4 rounds to 70 at index 50.
     */
    private void selectWeight() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        TextView tv_top = view.findViewById(R.id.tv_top);
        tv_top.setText(getString(R.string.CE_SelectWeight));
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setText(getString(R.string.CE_unit_kg));
        PlanPickerView pv_select_single = view.findViewById(R.id.npv_select_single);
        pv_select_single.setShowCount(5);
        String[] strings = new String[281];
        int selectItem = 0;
        int tempWeight = (int) (info.getWeight() + 0.5f);
        if (tempWeight > 300) {
            selectItem = strings.length - 1;
        }
        for (int i = 0; i < strings.length; i++) {
            strings[i] = (20 + i) + "";
            if (tempWeight == (20 + i)) {
                selectItem = i;
            }

        }
        pv_select_single.setDisplayedValuesAndPickedIndex(strings, selectItem, true);
        pv_select_single.setNormalTextColor(getResources().getColor(R.color.gray_font));
        pv_select_single.setSelectedTextColor(getResources().getColor(R.color.green_font));
        new DialogBuilder(this)
                .setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Weight))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String contentByCurrValue = pv_select_single.getContentByCurrValue();
                        int tempWeight = Integer.parseInt(contentByCurrValue);
                        showWeight(tempWeight, 0);
                        // A stored 70.4 compared with a picked 70 counts as a change, so keeping
                        // the preselected entry can still cause a save.
                        boolean isChange = info.getWeight() == tempWeight;
                        info.setWeight(tempWeight);
                        dialog.dismiss();
                        if(!isChange){
                            saveUserInfo();
                        }
                    }
                })
                .create().show();

    }

    /**
     * Sets up the title bar and wires each row to this activity. It also sets inflater, which
     * every dialog method needs, so it must run before any dialog can open.
     */
    private void initView() {
        setTitle(getResources().getString(R.string.CE_MyInfo));
        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setLeftImageBtnBg(R.mipmap.back_gray);
        inflater = LayoutInflater.from(this);
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);
        findViewById(R.id.ll_img).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        findViewById(R.id.ll_sexual).setOnClickListener(this);
        findViewById(R.id.ll_birth).setOnClickListener(this);
        findViewById(R.id.ll_height).setOnClickListener(this);
        findViewById(R.id.ll_weight).setOnClickListener(this);
        mIvIcon = (ShapedImageView) findViewById(R.id.iv_icon);
        mLlImg = (LinearLayout) findViewById(R.id.ll_img);
        mLlImg.setOnClickListener(this);
        mLlName = (LinearLayout) findViewById(R.id.ll_name);
        mLlName.setOnClickListener(this);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mLlSexual = (LinearLayout) findViewById(R.id.ll_sexual);
        mLlSexual.setOnClickListener(this);
        mTvBir = (TextView) findViewById(R.id.tv_bir);
        mLlBirth = (LinearLayout) findViewById(R.id.ll_birth);
        mLlBirth.setOnClickListener(this);
        mTvHeigh = (TextView) findViewById(R.id.tv_heigh);
        mLlHeight = (LinearLayout) findViewById(R.id.ll_height);
        mLlHeight.setOnClickListener(this);
        mTvWeight = (TextView) findViewById(R.id.tv_weight);
        mLlWeight = (LinearLayout) findViewById(R.id.ll_weight);
        mLlWeight.setOnClickListener(this);
        // leftImgBtn is inherited from the base activity; it has the id handled by the back case
        // in onSingleClick.
        leftImgBtn = (ImageButton) findViewById(R.id.base_left_imgBtn);
        leftImgBtn.setOnClickListener(this);
        // initImmersionBar hands rootView to ImmersionBar as the title bar, so this lookup has to
        // finish before that call.
        rootView = (LinearLayout) findViewById(R.id.rootView);
    }

    /**
     * Sends info to the presenter and copies it into the local row. The nickname is read from the
     * trimmed label text, not from the dialog. If the label is empty, the screen is closed instead
     * and nothing is sent or written.
     */
    private void saveUserInfo() {
        if (mTvNickname.getText().toString().trim().equals("")) {
            onBackPressed();
            return;
        }
        info.setNickName(mTvNickname.getText().toString().trim());
        // Only the nickname is stored locally right away; the other preference values are written
        // after the server confirms, in upDateSp.
        SharedPreferenceUtils.getInstance().setNickName(info.getNickName());
        Log.e("qob", "req before " + info);
        // The image file is sent only after IconChanged has set the flag; otherwise null is passed
        // and just the fields go out.
        if (isChangedIcon) {
            mUseInfoPresenter.appSetUserInfoWithHeadImage(file, info);
        } else {
            mUseInfoPresenter.appSetUserInfoWithHeadImage(null, info);
        }
        // The local row is written at once, without waiting for the server's answer.
        updateUser();
    }

    private void updateUser() {
        // The age is the year from cd minus the birth year, with a floor of 0, so a birth year
        // later than cd's year gives 0 here, whereas upDateSp uses 20 in that case.
        int age=cd.get(Calendar.YEAR)-info.getBirthYear();
        age=age<0?0:age;
        userInfo.setUserId(String.valueOf(SharedPreferenceUtils.getInstance().getUserId()));
        userInfo.setAge(age);
        // Height, weight, sex and name come from info, so the row follows the latest edits.
        userInfo.setHeight(info.getHeight());
        userInfo.setWeight(info.getWeight());
        userInfo.setSex(info.getSex());
        userInfo.setUserName(info.getNickName());
        UserInfoDao.save(userInfo);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the chosen file straight away by decoding it into a bitmap, then starts a save. The
     * upload includes this file only if IconChanged was called before.
     */
    @Override
    public void onGetImg(File file) {
        Log.e("qob", "onGetImg");
        this.file = file;
        String absolutePath = file.getAbsolutePath();
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
        mIvIcon.setImageBitmap(bitmap);
        saveUserInfo();
    }

    @Override
    public void IconChanged() {
        Log.e("qob", "IconChanged");
        isChangedIcon = true;
    }

    /**
     * Only formats the label. The value must already be in the unit named by weightUnit, which
     * uses the same 0, 1 or other coding as the stored setting.
     */
    private void showWeight(int tempWeight, int weightUnit) {
        if (weightUnit == 0) {
            mTvWeight.setText(tempWeight + " " + getResources().getString(R.string.CE_unit_kg));
        } else if (weightUnit == 1) {
            mTvWeight.setText(tempWeight + " " + getResources().getString(R.string.CE_unitPound_lb));
        } else {
            mTvWeight.setText(tempWeight + " " + getResources().getString(R.string.CE_unitStones_st));
        }
    }

    @Override
    public void showUserInfoOk(USerInfo uSerInfo) {
        L.e("上传成功");
        dismissProgressDialog();
        if (uSerInfo.getCode() == 0) {
            Toast.makeText(this, R.string.CE_SaveSuccess, Toast.LENGTH_SHORT).show();
            upDateSp(uSerInfo.getResult());
            if (K6BlueTools.isConnectOk()) {
                // The device packet uses the opposite sex coding, so a stored 1 becomes 0 and any
                // other value becomes 1. Height and weight are truncated to int, and the last
                // argument is always 0.
                K6_SendUserInfo k6SendUserInfo = new K6_SendUserInfo(SharedPreferenceUtils.getInstance().getUserId(),
                        SharedPreferenceUtils.getInstance().getSex() == 1 ? 0 : 1,
                        SharedPreferenceUtils.getInstance().getUserAge(),
                        (int) SharedPreferenceUtils.getInstance().getHeight(),
                        (int) SharedPreferenceUtils.getInstance().getWeight(),
                        0
                );
                K6BlueTools.sendUserInfo(k6SendUserInfo);
            }
            // Must run after upDateSp so that the labels and info are rebuilt from the values just
            // stored.
            initData();
        } else if (uSerInfo.getCode() == 400) {
            sendBroadcast(new Intent("com.ralravik.broadcast.FORCE_EXIT"));
        }
    }

    @Override
    public void showUserInfoError() {
        dismissProgressDialog();
        Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        // Supplies the saving message to the base class's progress dialog; the success and error
        // callbacks both dismiss it.
        this.showProgressDialog(getString(R.string.YD_saveing));
    }


    /**
     * Builds the system settings intent for all-files access, scoped to this package, and
     * registers a launcher whose results arrive in onActivityResult.
     */
    private void allFileLoad() {
        intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        ActivityResultContracts.StartActivityForResult result = new ActivityResultContracts.StartActivityForResult();
        result.parseResult(1, intent);
        intentActivityResultLauncher = registerForActivityResult(result, this);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager();
            }
        }
    }
}
