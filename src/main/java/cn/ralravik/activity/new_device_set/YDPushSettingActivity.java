/*
 * Shows a push-notification settings screen in one of two modes, chosen by an Intent extra: a
 * phone section with a single call-push switch, or a message section that lists launcher apps
 * whose push can be toggled one by one. onCreate binds the views and creates the shared app list,
 * the adapter and the excluded-package list, all before onResume runs. onResume re-reads whether
 * the notification listener is enabled, then either loads the app list or empties it and shows a
 * permission prompt. Per-app choices are kept in a preference string of pipe-joined package keys.
 * That string is read when the list is built and written back in onBackPressed.
 */
package cn.ralravik.activity.new_device_set;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;

import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.adapter.YDPushSettingAdapter;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.FitLoader;
import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.utils.RXJavaUtils;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class YDPushSettingActivity extends BaseTitleBlueActivity {

    @BindView(R.id.lv_pushSetting)
    ListView mPushSettingLv;

    @BindView(R.id.sw_phone)
    MySwitchButton mPhoneSwitch;

    @BindView(R.id.sw_AllMsg)
    MySwitchButton mAllMsgSwitch;


    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;

    @BindView(R.id.settingMark)
    View settingMark;

    @BindView(R.id.background_permission)
    MyItemView background_permission;

    @BindView(R.id.root_view)
    LinearLayout mView;

    /**
     * Call-push flag mirrored from preferences: a stored 0 shows the switch off and any other
     * value shows it on, while the switch listener only ever sets 0 or 1.
     */
    private int mIsPushPhoneValue;

    public static final int TYPE_PHONE = 0;
    public static final int TYPE_MSG = 1;
    // type
    private static final String TYPE = "TYPE";
    /**
     * Which section onResume shows: TYPE_MSG shows the app list, and any other value shows the
     * phone switch.
     */
    private int type;

    /**
     * Refreshed on every onResume and read by the background_permission click handler to decide
     * which screen to open.
     */
    boolean notificationListenerEnabled;

    /**
     * Callers open the screen through this method, and the type extra picks the section; getBundle
     * falls back to TYPE_PHONE when the extra is missing.
     */
    public static void startActivity(Activity activity, int type) {
        Intent startIntent = new Intent(activity, YDPushSettingActivity.class);
        startIntent.putExtra(TYPE, type);
        activity.startActivity(startIntent);

    }

    private void getBundle() {
        Intent intent = getIntent();
        type = intent.getIntExtra(TYPE, TYPE_PHONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydpush_setting);
        setTitle(getString(R.string.CE_MessagePush));
        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setBackIcon(R.mipmap.back_gray);
        ButterKnife.bind(this);
        getBundle();
        // The list and adapter are created here, and excludedPackages further down, so that
        // onResume, which always runs after onCreate, finds them ready.
        installApps = new ArrayList<>();
        appAdapter = new YDPushSettingAdapter(this, installApps);
        mPushSettingLv.setAdapter(appAdapter);
        // The switch is set before its listener is attached below.
        mIsPushPhoneValue = UriSharedPreferenceUtils.getAppDevicePushPhone();
        if (mIsPushPhoneValue == 0) {
            mPhoneSwitch.setOpen(false);
        } else {
            mPhoneSwitch.setOpen(true);
        }

        mPhoneSwitch.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChanged) {
                if (isChanged) {
                    mIsPushPhoneValue = 1;
                } else {
                    mIsPushPhoneValue = 0;
                }
                // Saved as the string "1" or "0". On Android 6.0 and later, turning the switch on
                // also starts the runtime request for call-related permissions.
                UriSharedPreferenceUtils.setAppDevicePushPhone(mIsPushPhoneValue + "");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mIsPushPhoneValue == 1) {
                        requestReadPhoneStatePermission();
                    }
                }
            }
        });

        mAllMsgSwitch.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {

            @Override
            public void onCheckedChanged(boolean isChanged) {
                // Turning the switch off shows a confirmation dialog: Cancel puts the switch back
                // on, and confirm opens the system listener settings. Turning it on goes straight
                // to those settings, and the real state is read again in onResume when the user
                // comes back.
                if (!isChanged) {
                    final CustomDialog dialog = new CustomDialog(YDPushSettingActivity.this);
                    dialog.setText(getString(R.string.Comment_Tip), getString(R.string.YD_NtfOpenTips),
                            getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
                    dialog.setOnLeftBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAllMsgSwitch.setOpen(true);
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnRightBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }
                MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
            }
        });
        // Attaching a listener makes the view clickable, so taps on it are consumed and do
        // nothing; onResume shows it only while the listener is disabled.
        settingMark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // While the listener is enabled this opens the background-permission screen; otherwise it
        // sends the user to the listener settings, which is the case in which onResume makes this
        // item visible.
        background_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notificationListenerEnabled) {
                    startActivity(new Intent(YDPushSettingActivity.this, V2BackGroundPermissionActivity.class));
                } else {
                    MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
                }
            }
        });
        // Must exist before callPackageName adds to it here and before filtrationAPK reads it
        // while the list loads.
        excludedPackages = new ArrayList<>();
        callPackageName();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mView)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so granting or revoking listener access in system
        // settings is reflected immediately.
        if (type == TYPE_MSG) {
            ll_msg.setVisibility(View.VISIBLE);
            ll_phone.setVisibility(View.GONE);
            notificationListenerEnabled = MyNotificationUtil.isNotificationListenerEnabled(this);
            mAllMsgSwitch.setOpen(notificationListenerEnabled);
            if (notificationListenerEnabled) {
                // With access granted the list is loaded (or only redrawn if it is already
                // filled), and the permission prompt and overlay are hidden.
                loadInstalledAppList();
                settingMark.setVisibility(View.GONE);
                background_permission.setVisibility(View.GONE);
                background_permission.setTitle(getString(R.string.equipment_background_permission));
                background_permission.setSubTitle(getString(R.string.background_permission_blue_alerm_tips));
            } else {
                settingMark.setVisibility(View.VISIBLE);
                background_permission.setVisibility(View.VISIBLE);
                background_permission.setTitle(getString(R.string.equipment_message_permission_obtain));
                background_permission.setSubTitle(getString(R.string.equipment_message_permission_obtain_detail));
                // Emptying the shared list also makes onBackPressed skip saving, so the stored
                // selection is kept while access is missing.
                installApps.clear();
                appAdapter.notifyDataSetChanged();
            }
        } else {
            ll_msg.setVisibility(View.GONE);
            ll_phone.setVisibility(View.VISIBLE);
        }
    }

    YDPushSettingAdapter appAdapter;

    /**
     * Backing list for the adapter. onNext clears and refills it in place and hands it to the
     * adapter again, and onResume clears it when access is missing.
     */
    ArrayList<HashMap> installApps;

    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadPhonePermission() {
        int checkReadPhone = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int checkCallPhone = checkSelfPermission(Manifest.permission.CALL_PHONE);
        int checkReadCallLog = checkSelfPermission(Manifest.permission.READ_CALL_LOG);
        int checkReadCotact = checkSelfPermission(Manifest.permission.READ_CONTACTS);

        if (checkReadPhone != PackageManager.PERMISSION_GRANTED
                || checkCallPhone != PackageManager.PERMISSION_GRANTED
                || checkReadCallLog != PackageManager.PERMISSION_GRANTED
                || checkReadCotact != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_CONTACTS}, 21);
        }
    }

    /**
     * 申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadPhoneStatePermission() {
        // Requests are chained. When phone state, call and call log are all granted, it moves on
        // to contacts under request code 22; otherwise it asks for those three under code 21. The
        // result handler only logs, so contacts are asked for on a later switch-on once the three
        // are granted.
        int checkReadPhone = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int checkCallPhone = checkSelfPermission(Manifest.permission.CALL_PHONE);
        int checkReadCallLog = checkSelfPermission(Manifest.permission.READ_CALL_LOG);

        if (checkReadPhone == PackageManager.PERMISSION_GRANTED
                && checkCallPhone == PackageManager.PERMISSION_GRANTED
                && checkReadCallLog == PackageManager.PERMISSION_GRANTED
                ) {
            requestReadContactPermission();
            return;
        }
        requestPermissions(new String[]{
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE
        }, 21);
    }

    // 读取 联系人
    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadContactPermission() {
        // Requests contacts only when not yet granted; nothing happens if access is already there.
        int checkResult = checkSelfPermission(Manifest.permission.READ_CONTACTS);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_CONTACTS}, 22);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Refusals are only logged for each request code; no setting or switch is changed.
        switch (requestCode) {
            case 21:
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED)
                        || (grantResults.length > 2 && grantResults[2] != PackageManager.PERMISSION_GRANTED)
                        ) {
                    Log.e("qob", "READ_PHONE_STATE PROCESS_OUTGOING_CALLS 被禁止");
                }
                break;
            case 22:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "READ_CONTACTS 禁止");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ArrayList<HashMap> list = appAdapter.getmInstallApps();
        // Nothing was loaded, so the saved selection is left as it is.
        if (list.isEmpty()) {
            return;
        }
        // Open rows are joined with a pipe. Example: rows example.chat (open), android.mms
        // (closed) and the synthetic dialer|contacts|telecom (open) save
        // example.chat|dialer|contacts|telecom, which splits into four keys on the next load.
        StringBuilder tIsOpenAppStrB = new StringBuilder();
        for (HashMap mapItem : list) {
            String packageName = (String) mapItem.get("keyAppPackageName");
            boolean isAppOpen = (boolean) mapItem.get("keyAppIsOpen");
            if (isAppOpen) {
                if (tIsOpenAppStrB.length() == 0) {
                    tIsOpenAppStrB.append(packageName);
                } else {
                    tIsOpenAppStrB.append("|" + packageName);
                }
            }

        }
        Log.e("qob", "isAppOpen tIsOpenAppStrB " + tIsOpenAppStrB);
        if (tIsOpenAppStrB.length() > 0) {
            UriSharedPreferenceUtils.setAppDevicePushMessage(tIsOpenAppStrB.toString());
        } else {
            // No row is selected, so the stored selection is cleared.
            UriSharedPreferenceUtils.setAppDevicePushMessage("");
        }
    }

    /**
     * 载入已安装程序列表,无图标名称list，获取异步
     */
    List<ResolveInfo> resolveInfos;

    private void loadInstalledAppList() {
        // Rows already loaded in this activity are only redrawn, so returning from system settings
        // keeps toggles made on screen instead of rebuilding them from preferences.
        if (appAdapter.getCount() > 0) {
            appAdapter.notifyDataSetChanged();
            return;
        }
        FitLoader.showLoading(this);
        // subscribe builds the full row list and emits it once; onNext installs the rows and hides
        // the spinner shown just above.
        RXJavaUtils.backProcessor(this, new OnRxJavaBackProcessorListenter<ArrayList<HashMap>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<HashMap>> e) {
                String appMsgJsonString = UriSharedPreferenceUtils.getAppDevicePushMessage();
                Log.e("qob", "appMsgJsonString: " + appMsgJsonString);
                // The pipe is escaped because split takes a regular expression.
                String[] arr = appMsgJsonString.split("\\|");
                List<String> tAppOpenList = new ArrayList<>();
                for (int i = 0; i < arr.length; i++) {
                    tAppOpenList.add(arr[i]);
                }
                Log.e("qob", "tAppOpenList: " + tAppOpenList);
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Launcher activities are queried once and the cached result is reused on later
                // loads, as long as it is non-empty.
                if (resolveInfos == null || resolveInfos.size() < 1) {
                    resolveInfos = getPackageManager().queryIntentActivities(mainIntent, 0);
                }
                ArrayList<HashMap> tInstallApps = new ArrayList<>();
                // Packages in this list get level 2, so the sort below places them ahead of every
                // other app.
                List<String> tAppLevelList = new ArrayList<>();
                tAppLevelList.add(K6_MessageNoticeStruct.WEIXIN);
                tAppLevelList.add(K6_MessageNoticeStruct.QQ);
                tAppLevelList.add(K6_MessageNoticeStruct.TWITTER);
                tAppLevelList.add(K6_MessageNoticeStruct.FACEBOOK);
                tAppLevelList.add(K6_MessageNoticeStruct.FACEBOOK_ORCA);
                tAppLevelList.add(K6_MessageNoticeStruct.WHATSAPP);
                tAppLevelList.add(K6_MessageNoticeStruct.INSTAGRAM);
                tAppLevelList.add(K6_MessageNoticeStruct.SKYPE);
                tAppLevelList.add(K6_MessageNoticeStruct.LINKEDIN);
                tAppLevelList.add(K6_MessageNoticeStruct.LINE);
                tAppLevelList.add(K6_MessageNoticeStruct.MESSAGING);
                tAppLevelList.add(K6_MessageNoticeStruct.MMS);
                tAppLevelList.add(K6_MessageNoticeStruct.CONTACTS);
                tAppLevelList.add(K6_MessageNoticeStruct.DIALER);
                for (ResolveInfo info : resolveInfos) {
                    //过滤掉拨号程序的包名
                    if (filtrationAPK(info.activityInfo.packageName)) {
                        continue;
                    }
                    Drawable tIcon = info.loadIcon(getPackageManager());
                    String tAppName = info.loadLabel(getPackageManager()).toString();

                    String tPackageName = info.activityInfo.packageName;
                    Log.e("qob", "appName: " + tAppName + " packageName " + tPackageName);//com.android.dialer
                    // Skips the app's own package, and any package containing android.contacts
                    // unless its label equals the YD_AppMessaging string.
                    if (tPackageName.equalsIgnoreCase("com.daltatix.vfit")
                            || (tPackageName.indexOf("android.contacts") != -1 && !tAppName.equalsIgnoreCase(getString(R.string.YD_AppMessaging)))) {
                        // 进行排除
                    } else {
                        HashMap<String, Object> tMapItem = new HashMap<>();
                        tMapItem.put("keyAppIcon", tIcon);
                        tMapItem.put("keyAppName", tAppName);
                        // A key drops everything up to and including the first dot; for example
                        // com.example.chat becomes example.chat, and com.android.mms becomes
                        // android.mms. The same key is matched against the saved list and written
                        // back in onBackPressed.
                        tMapItem.put("keyAppPackageName", tPackageName.substring(tPackageName.indexOf(".") + 1, tPackageName.length()));
                        if (tAppOpenList.contains(tPackageName.substring(tPackageName.indexOf(".") + 1, tPackageName.length()))) {
                            tMapItem.put("keyAppIsOpen", true);
                        } else {
                            tMapItem.put("keyAppIsOpen", false);
                        }
                        // The level lookup uses the full package name, not the shortened key.
                        if (tAppLevelList.contains(tPackageName)) {
                            tMapItem.put("keyLevel", 2);
                        } else {
                            tMapItem.put("keyLevel", 0);
                        }
                        tInstallApps.add(tMapItem);
                    }
                }

                // 电话与联系人权重较高
                boolean isExistDialer = false;
                // When no remaining key contains dialer, for instance because the dial handler was
                // excluded above, a Phone row with no icon is added. Its key holds three
                // pipe-joined words, so after saving it splits into dialer, contacts and telecom,
                // and any one of them marks the row open.
                for (HashMap mItemMap : tInstallApps) {
                    String tPackageName = (String) mItemMap.get("keyAppPackageName");
                    if (tPackageName.contains("dialer")) {
                        isExistDialer = true;
                    }
                }
                if (!isExistDialer) {
                    HashMap<String, Object> tMapItem = new HashMap<>();
                    tMapItem.put("keyAppIcon", null);//com.android.dialer com.android.contacts  com.android.telecom
                    tMapItem.put("keyAppName", getResources().getString(R.string.Phone));
                    tMapItem.put("keyAppPackageName", "dialer|contacts|telecom");
                    if (tAppOpenList.contains("contacts") || tAppOpenList.contains("dialer") || tAppOpenList.contains("telecom")) {
                        tMapItem.put("keyAppIsOpen", true);
                    } else {
                        tMapItem.put("keyAppIsOpen", false);
                    }
                    tMapItem.put("keyLevel", 2);
                    tInstallApps.add(tMapItem);
                }
                // Sorts by keyLevel in descending order (o2 minus o1), so level-2 rows come first.
                // Collections.sort is stable, so each level keeps the order of the launcher query.
                Collections.sort(tInstallApps, new Comparator<HashMap>() {
                    @Override
                    public int compare(HashMap o1, HashMap o2) {
                        return ((int) o2.get("keyLevel")) - ((int) o1.get("keyLevel"));
                    }
                });
                // Emits the new list; onNext refills the adapter's shared list in place.
                e.onNext(tInstallApps);
            }

            @Override
            public void onNext(ArrayList<HashMap> value) {
                // Refills the shared list in place rather than replacing it, so onResume and
                // onBackPressed keep working on the same rows.
                installApps.clear();
                installApps.addAll(value);
                appAdapter.setmInstallApps(installApps);
                FitLoader.stopLoading(YDPushSettingActivity.this);
            }
        });

    }

    // 需要过滤的应用程序包名列表
    List<String> excludedPackages;

    /**
     * 过滤，true是过滤，false代表需要
     */
    private boolean filtrationAPK(String packName) {
        // Exact package-name match only. The list holds at most one entry, the package that
        // handles ACTION_DIAL.
        if (excludedPackages.contains(packName)) {
            return true;
        }
        return false;
    }

    private void callPackageName() {
        // Resolves which app handles ACTION_DIAL; if no app does, nothing is excluded.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        ResolveInfo info = getPackageManager().resolveActivity(callIntent, 0);
        if (info != null) {
            excludedPackages.add(info.activityInfo.packageName);
        }
    }
}
