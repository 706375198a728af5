/*
 * Runs one of two settings screens picked by an intent extra: a phone screen with a single
 * call-alert switch, and a message screen listing launchable apps whose alerts can be turned on.
 * The phone switch writes a 0/1 flag at once and, when turned on, starts a chain of runtime
 * permission requests. On the message screen, onResume checks whether the notification listener is
 * enabled. If it is, loadInstalledAppList builds the rows off the main thread into the shared
 * mAppLists. onBackPressed joins the enabled rows into a bar-separated string, which the next load
 * parses back.
 */
package com.daltatix.view.activity.device.notice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.device.notification.MyNotificationUtil;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.listener.OnRxJavaBackProcessorListenter;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.ralravik.view.FitLoader;
import com.ralravik.view.MyItemView;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.utils.RXJavaUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.permission.PermissionSettingActivity;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class YDPushSettingActivity extends BaseTitleBlueActivity {

    @BindView(R.id.lv_pushSetting)
    ListView mPushSettingLv;

    /**
     * Built over mAppLists in onCreate. Later loads refill that same list instead of replacing it,
     * so the adapter keeps seeing it.
     */
    YDPushSettingAdapter mSettingAdapter;

    @BindView(R.id.sw_phone)
    Switch mPhoneSwitch;

    @BindView(R.id.sw_AllMsg)
    Switch mAllMsgSwitch;

    /**
     * 0 means call alerts are off, and any other stored value turns the switch on.
     */
    private int mIsPushPhoneValue;
    /**
     * Launcher activities cached by the first load and reused on later loads while non-empty.
     */
    List<ResolveInfo> mPackageInfoLists;
    /**
     * Row maps keyed by keyAppIcon, keyAppName, keyAppPackageName, keyAppIsOpen (a Boolean) and
     * keyLevel (an Integer). The adapter holds this same instance.
     */
    ArrayList<HashMap> mAppLists;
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

    private static final String TYPE = "TYPE";
    /**
     * Read once in onCreate. It decides which section onResume shows and whether onBackPressed may
     * clear the stored app string.
     */
    private int type;
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_MSG = 1;

    /**
     * Callers pick the screen with type. Any value other than TYPE_MSG shows the phone section.
     */
    public static void startActivity(Activity context, int type){
        Intent intent = new Intent(context, YDPushSettingActivity.class);
        intent.putExtra(TYPE,type);
        context.startActivity(intent);
    }


    private void getBundle(){
        Intent intent = getIntent();
        // Defaults to TYPE_PHONE when the extra is absent.
        type = intent.getIntExtra(TYPE,TYPE_PHONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydpush_setting);

        setTitle(getString(R.string.CE_MessagePush));
        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setLeftImageBtnBg(R.mipmap.back_gray);
        // Binding must follow setContentView, and every bound field is used only after this line.
        ButterKnife.bind(this);
    
        getBundle();
    
        mAppLists = new ArrayList<>();
        // mAppLists stays empty here. Rows appear only after loadInstalledAppList runs from
        // onResume.
        mSettingAdapter = new YDPushSettingAdapter(YDPushSettingActivity.this,mAppLists);
        mPushSettingLv.setAdapter(mSettingAdapter);
        mIsPushPhoneValue = UriSharedPreferenceUtils.getAppDevicePushPhone();

        // The switch is set before its listener is attached, so restoring the saved state neither
        // rewrites the preference nor asks for permissions.
        if(mIsPushPhoneValue == 0){
            mPhoneSwitch.setChecked(false);
        }else{
            mPhoneSwitch.setChecked(true);
        }

        mPhoneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if(b){
                    mIsPushPhoneValue = 1;
                }else{
                    mIsPushPhoneValue = 0;
                }
                // The flag is saved as the string "0" or "1" on every toggle.
                UriSharedPreferenceUtils.setAppDevicePushPhone(""+mIsPushPhoneValue);
                // if phone permission is off ,then change it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mIsPushPhoneValue == 1) {
                    // The permission calls used here need API 23, hence the version check. Turning
                    // the switch off requests nothing.
                    requestReadPhoneStatePermission();
                }
            }
        });

        // A click listener, not a change listener, so only user taps reach it and the setChecked
        // calls in onResume do not. By the time onClick runs the switch has already toggled, so an
        // unchecked switch means the user just turned it off.
        mAllMsgSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mAllMsgSwitch.isChecked()){
                    final CustomDialog tNtfDialog = new CustomDialog(YDPushSettingActivity.this);

                    tNtfDialog.setText(getString(R.string.Comment_Tip),
                            getString(R.string.YD_NtfOpenTips),
                            getString(R.string.CE_Cancel),
                            getString(R.string.Comment_sure));

                    tNtfDialog.setOnLeftBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel puts the switch back on, matching the listener state that
                            // onResume set.
                            mAllMsgSwitch.setChecked(true);
                            tNtfDialog.dismiss();
                        }
                    });

                    tNtfDialog.setOnRightBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The switch is left unchecked here. The next onResume resets it from
                            // the listener's actual state.
                            MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
                            tNtfDialog.dismiss();
                        }
                    });
                    tNtfDialog.show();
                }
            }
        });
        // An empty click listener makes the mark clickable, so taps that land on it are consumed
        // rather than passed to views beneath.
        settingMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    

        
        background_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNtfEnableed is the value last computed in onResume, which also chose the title
                // and subtitle shown on this item.
                if(isNtfEnableed){
                    startActivity(new Intent(YDPushSettingActivity.this,PermissionSettingActivity.class));
                }else{
                    MyNotificationUtil.openNotificationListenSettings(YDPushSettingActivity.this);
                }
            }
        });



    }

    @Override
    public void initImmersionBar(){
        ImmersionBar.with(this).titleBar(mView).init();
    }

    /**
     * Written on each onResume of the message screen and read by the background_permission click
     * handler.
     */
    boolean isNtfEnableed ;
    boolean showBackgroundPermission = true;
    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so returning from the system notification settings refreshes
        // the switch, the mark and the item.
        if(type == TYPE_MSG) {
            ll_msg.setVisibility(View.VISIBLE);
            ll_phone.setVisibility(View.GONE);
            isNtfEnableed = MyNotificationUtil.isNotificationListenerEnabled(this);
            mAllMsgSwitch.setChecked(isNtfEnableed);
            if (isNtfEnableed) {
                // Rebuilds rows only when the list is empty; otherwise the existing rows are just
                // redrawn.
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
                // Clearing also empties the adapter, so a later enable leads to a full reload
                // rather than a redraw.
                mAppLists.clear();
                mSettingAdapter.notifyDataSetChanged();
            }
        }else{
            ll_msg.setVisibility(View.GONE);
            ll_phone.setVisibility(View.VISIBLE);
        }
    }

    private void requestReadPhoneStatePermission() {
        // Reached only under the API 23 check in the phone switch listener, since these Activity
        // permission methods need that level.
        int readState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int callPermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
        // If either permission is missing, both are requested under code 21. The chain moves on to
        // contacts only when both are already granted, because the result handler for 21 just
        // logs.
        if (readState != PackageManager.PERMISSION_GRANTED || callPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE},
                    21);
        } else {
            requestReadContactPermission();
        }
    }

    private void requestReadContactPermission() {
        int readState = checkSelfPermission(Manifest.permission.READ_CONTACTS);
        if (readState != PackageManager.PERMISSION_GRANTED) {
            // Code 22 pairs with the second case in onRequestPermissionsResult. Nothing is
            // requested if contacts are already granted.
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS},
                    22);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Denials are only logged, and nothing else in this activity reacts to the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 21:
                // && binds tighter than ||, so each index is read only after its length check, and
                // any denied entry logs once.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                        grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED ||
                        grantResults.length > 2 && grantResults[2] != PackageManager.PERMISSION_GRANTED ) {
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

    /**
     * Stores the enabled apps as trimmed package names joined by "|". For example,
     * "whatsapp|dialer|contacts|telecom". The Phone row's own key already holds "|", so it splits
     * back into three tokens when loaded. With rows shown and nothing enabled, an empty string is saved.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // These rows come from the adapter, which holds the same list this activity filled in
        // onNext.
        ArrayList<HashMap> tInstallApps = mSettingAdapter.getmInstallApps();
        StringBuilder tIsOpenAppStrB = new StringBuilder();
        for(HashMap appInfo:tInstallApps){
            String tKeyAppPackageName = (String) appInfo.get("keyAppPackageName");
            // Unboxes the Boolean stored per row. Every row built in loadInstalledAppList sets it.
            boolean isAppOpen = (boolean) appInfo.get("keyAppIsOpen");
            if(isAppOpen){
                if(tIsOpenAppStrB.length() == 0){
                    tIsOpenAppStrB.append(tKeyAppPackageName);
                }else{
                    tIsOpenAppStrB.append("|"+tKeyAppPackageName);
                }
            }
        }
        Log.e("qob","isAppOpen tIsOpenAppStrB "+tIsOpenAppStrB);
        // When nothing is enabled, the stored value is cleared only on the message screen with
        // rows listed. On the phone screen, or before any rows have loaded, the previous string
        // stays.
        if(tIsOpenAppStrB.length() > 0){
            UriSharedPreferenceUtils.setAppDevicePushMessage(tIsOpenAppStrB.toString());
        }else if(type == TYPE_MSG && !tInstallApps.isEmpty()){
            UriSharedPreferenceUtils.setAppDevicePushMessage("");
        }
    }

    private void loadInstalledAppList(){
        // A non-empty adapter means the rows were already built, so a resume only redraws them and
        // keeps the toggles made since.
        if(mSettingAdapter.getCount()>0){
            mSettingAdapter.notifyDataSetChanged();

        }else{
            // The spinner is stopped in onNext once the rows arrive.
            FitLoader.showLoading(this);
            RXJavaUtils.backProcessor(this, new OnRxJavaBackProcessorListenter<ArrayList<HashMap>>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList<HashMap>> e) {
                    String appMsgJsonString = UriSharedPreferenceUtils.getAppDevicePushMessage();
                    Log.e("qob","appMsgJsonString: "+appMsgJsonString);
                    // split takes a regular expression, so the bar is escaped. Each token is later
                    // matched whole against a row's trimmed package name.
                    String[] tAppOpenStringArray = appMsgJsonString.split("\\|");
                    ArrayList tAppOpenList = new ArrayList();
                    for(int index = 0;index<tAppOpenStringArray.length;index++){
                        tAppOpenList.add(tAppOpenStringArray[index]);
                    }

                    Log.e("qob","tAppOpenList: "+tAppOpenList);

                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Queried once and reused while non-empty. Each entry is a launcher activity,
                    // so a package with several launcher activities yields several rows.
                    if(mPackageInfoLists == null || mPackageInfoLists.size() < 1) {// 通过查询，获得所有ResolveInfo对象.
                        mPackageInfoLists = getPackageManager()
                                .queryIntentActivities(mainIntent, 0);
                    }
                    ResolveInfo tResolveInfo;
                    Drawable appicon = null;
                    String appLabel = null;
                    String packageName = null;
                    //执行循环，将所有应用程序的相关信息存放到前面定义好的list中，以便后面将其显示到ListView中
                    ArrayList arrayList = new ArrayList();

                    // Full package names in this list get level 2, which the sort below places
                    // ahead of level 0.
                    ArrayList listBindLevel2 = new ArrayList();
                    listBindLevel2.add(K6_MessageNoticeStruct.WEIXIN);
                    listBindLevel2.add(K6_MessageNoticeStruct.QQ);
                    listBindLevel2.add(K6_MessageNoticeStruct.TWITTER);
                    listBindLevel2.add(K6_MessageNoticeStruct.FACEBOOK);
                    listBindLevel2.add(K6_MessageNoticeStruct.FACEBOOK_ORCA);
                    listBindLevel2.add(K6_MessageNoticeStruct.WHATSAPP);
                    listBindLevel2.add(K6_MessageNoticeStruct.INSTAGRAM);
                    listBindLevel2.add(K6_MessageNoticeStruct.SKYPE);
                    listBindLevel2.add(K6_MessageNoticeStruct.LINKEDIN);
                    listBindLevel2.add(K6_MessageNoticeStruct.LINE);
                    listBindLevel2.add(K6_MessageNoticeStruct.MESSAGING);
                    listBindLevel2.add(K6_MessageNoticeStruct.MMS);
                    listBindLevel2.add(K6_MessageNoticeStruct.CONTACTS);
                    listBindLevel2.add(K6_MessageNoticeStruct.DIALER);
                    listBindLevel2.add(K6_MessageNoticeStruct.KAKAOTALK);
                    listBindLevel2.add(K6_MessageNoticeStruct.ZALO);


                    for (ResolveInfo tempResolveInfo : mPackageInfoLists){//遍历所有应用程序
                        tResolveInfo = tempResolveInfo;
                        //调用loadIcon将Resolveinfo中抽象的图片信息取出变成具体的icon
                        appicon = tResolveInfo.loadIcon(getPackageManager());
                        //调用loadLabel取出程序名称信息
                        appLabel = tResolveInfo.loadLabel(getPackageManager()).toString();
                        //应用程序的包名
                        packageName = tResolveInfo.activityInfo.packageName;
                        Log.e("qob","appName: " + appLabel + " packageName " + packageName);
                        // Skips this app's own package. It also skips any package containing
                        // android.contacts unless its label equals the YD_AppMessaging string.
                        if(packageName.equalsIgnoreCase("com.daltatix.vfit") ||
                                (packageName.indexOf("android.contacts") != -1 && !appLabel.equalsIgnoreCase(getString(R.string.YD_AppMessaging)))){
                            continue;
                        }
                        HashMap newhashMap = new HashMap();
                        newhashMap.put("keyAppIcon", appicon);
                        newhashMap.put("keyAppName", appLabel);

                        // Stores the name after the first dot, so com.example.chat becomes
                        // example.chat. With no dot, indexOf gives -1 and the whole name is kept.
                        newhashMap.put("keyAppPackageName", packageName.substring(packageName.indexOf(".")+1,packageName.length()));
                        // The enabled flag compares the trimmed name, while the level check below
                        // uses the full one.
                        if(tAppOpenList.contains(packageName.substring(packageName.indexOf(".")+1,packageName.length()))){
                            newhashMap.put("keyAppIsOpen", true);
                        }else {
                            newhashMap.put("keyAppIsOpen", false);
                        }
                        if(listBindLevel2.contains(packageName)) {
                            newhashMap.put("keyLevel", 2);
                        }else{
                            newhashMap.put("keyLevel", 0);
                        }
                        arrayList.add(newhashMap);
                    }
                    boolean isContainsDialer = false;
                    for (Object o : arrayList){
                        HashMap tmpAppHashmap = (HashMap)o;
                        String packageName1 = (String) tmpAppHashmap.get("keyAppPackageName");
                        // contains, not equals, so any trimmed name with dialer in it counts.
                        if(packageName1.contains("dialer")){
                            isContainsDialer = true;
                        }
                    }
                    // Without a dialer row, a Phone row with no icon is added. Its key holds three
                    // tokens, and it starts enabled if any of them was stored.
                    if(!isContainsDialer){
                        HashMap newhashMap = new HashMap();
                        newhashMap.put("keyAppIcon", null);
                        newhashMap.put("keyAppName", getResources().getString(R.string.Phone));
                        newhashMap.put("keyAppPackageName", "dialer|contacts|telecom");
                        if (tAppOpenList.contains("contacts") || tAppOpenList.contains("dialer") || tAppOpenList.contains("telecom")) {
                            newhashMap.put("keyAppIsOpen", true);
                        } else {
                            newhashMap.put("keyAppIsOpen", false);
                        }
                        newhashMap.put("keyLevel", 2);
                        arrayList.add(newhashMap);
                    }

                    // Sorts by keyLevel from high to low. Collections.sort is stable, so rows of
                    // the same level keep their launcher query order.
                    Collections.sort(arrayList, new Comparator<HashMap>() {
                        @Override
                        public int compare(HashMap o1, HashMap o2) {
                            return (Integer)o2.get("keyLevel") - (Integer)o1.get("keyLevel");
                        }
                    });

                    // The new list goes to onNext, which refills the shared list on the main thread.
                    e.onNext(arrayList);
                }

                @Override
                public void onNext(ArrayList<HashMap> value) {
                    // Refills the list in place rather than assigning a new one, because the
                    // adapter was built over mAppLists.
                    mAppLists.clear();
                    mAppLists.addAll(value);
                    mSettingAdapter.setmInstallApps(mAppLists);
                    FitLoader.stopLoading(YDPushSettingActivity.this);
                }
            });
        }
    }


}
