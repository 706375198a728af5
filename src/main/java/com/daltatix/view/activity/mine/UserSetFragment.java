/*
 * Builds the account settings tab: profile picture and nickname, links to personal info, daily
 * goals, units, rights and about screens, a map provider choice, logout and an app version check.
 * The host must be V2MainActivity, which onCreate casts to, because version lookup, the update
 * dialog and app restart go through it. Version results arrive on callbacks and are forwarded as
 * messages to a main-looper Handler that sets the version label, shows the update dialog or
 * toasts. The profile header is refreshed on view creation, on every resume and when a broadcast
 * with the matching action arrives.
 */
package com.daltatix.view.activity.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.account.DailyGoalsActivity;
import com.ralravik.activity.account.PersonalInfoActivity;
import com.ralravik.baseActivity.ActivityController;
import com.ralravik.baseActivity.BaseFragment;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.ToastUtil;
import com.daltatix.dialog.ConfirmDialog;
import com.daltatix.dialog.UnLoginDialog;
import com.daltatix.entity.VersionInfo;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.V2LoginActivity;
import com.daltatix.view.activity.mine.rights.UserRightsActivity;
import com.daltatix.view.activity.mine.unit.YDUnitSettingActivity;
import com.daltatix.vm.V2MainVM;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class UserSetFragment extends BaseFragment {


    private ImageView iv_ota_updateflag;
    int mCurSelectWhich;

    private TextView mUserNickName;
    private ImageView mUsericon;
    private TextView setting_versionnum;
    /**
     * Key of the int extra that IcoChangedReceiver reads; the value 0 means refresh the profile
     * header.
     */
    public static final String ICO_CHANGED = "ICO_CHANGED";
    /**
     * Action the receiver registered in regRec listens for; senders must use this exact string.
     */
    public static final String ICO_CHANGED_RECEIVER = "CN.RALRAVIK.ACTIVITY.ACCOUNT.ACCOUNTACTIVITY";

    private IcoChangedReceiver icoChangedReceiver;

    private V2MainActivity mainActivity;
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model comes from the activity scope, so it is shared with other fragments of
        // the same activity.
        mV2MainVM = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
    }

    V2MainVM mV2MainVM;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);

        findView(view);
        regRec();
        upuserNameAndIcon();
        initImmersionBar(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        mainActivity = (V2MainActivity)getActivity();
    }

    public  void initImmersionBar(View view) {
        // Devices below API 23 of the matched brand that show a navigation bar get full-screen
        // immersion; every other device gets the default setup.
        if (Build.VERSION.SDK_INT < 23 && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            // 单独适配下华为虚拟按键
            ImmersionBar.with(this).fullScreen(true).init();
        } else {
            ImmersionBar.with(this).init();
        }
    }

    private TextView tvCheckVersion;

    private void findView(View view) {
        // The fragment itself is the click listener for each of these rows; onSingleClick
        // dispatches on their ids.
        view.findViewById(R.id.edit_image).setOnClickListener(this);
        view.findViewById(R.id.rv_daytaget).setOnClickListener(this);

        view.findViewById(R.id.rv_about).setOnClickListener(this);
        view.findViewById(R.id.login_out_tv).setOnClickListener(this);
        view.findViewById(R.id.rv_unitsetting).setOnClickListener(this);
        view.findViewById(R.id.ll_setting_map).setOnClickListener(this);
        view.findViewById(R.id.ll_rights).setOnClickListener(this);
        view.findViewById(R.id.ll_logout).setOnClickListener(this);
        mUsericon = (ImageView) view.findViewById(R.id.usericon);
        mUserNickName = (TextView) view.findViewById(R.id.tv_usernickname);
        iv_ota_updateflag = view.findViewById(R.id.iv_ota_updateflag);

        // The stored map type indexes the two-entry maps array below, so it must be 0 or 1.
        mCurSelectWhich = SharedPreferenceUtils.getInstance().getMapType();
        tv_setting_map = (TextView) view.findViewById(R.id.tv_setting_map);

        // The first label comes from a string resource, the second is fixed text.
        maps = new String[2];
        maps[0] = getString(R.string.map_gaode);
        maps[1] = "Google";

        tv_setting_map.setText(maps[mCurSelectWhich]);
        tvCheckVersion = (TextView) view.findViewById(R.id.tv_check_version);

        // Silent check on view creation: an available update only makes the version label visible,
        // and no update produces nothing.
        mainActivity.getAPPVersion(new V2MainActivity.OnVersionsListener() {
            @Override
            public void onNOUpdate() {

            }

            @Override
            public void onUpdate(VersionInfo versionInfo) {
                Message message = Message.obtain();
                // The handler runs on the main looper, so the label is changed on the UI thread
                // whatever thread this callback comes from.
                message.what = UPATE;
                message.obj = versionInfo;

                handler.sendMessage(message);
            }
        });
    }
    
    
    /**
     * The handler's case labels use the literal values 1, 2 and 3, so these constants must keep
     * those numbers.
     */
    private final int UPATE = 1;
    private final int UPATE_DIALOG = 2;
    private final int NO_UPATE = 3;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast before the switch; for NO_UPATE it is null, which does no harm
            // because case 3 never reads it.
            VersionInfo versionInfo = (VersionInfo)msg.obj;
            switch (msg.what) {
                case 1:
                    tvCheckVersion.setText(versionInfo.getResult().getVersion());
                    tvCheckVersion.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Confirming the update dialog opens the download page in an external viewer
                    // through ACTION_VIEW; cancel does nothing.
                    mainActivity.showAppUpdateDialog(versionInfo.getResult().getVersion(), versionInfo.getResult().getDetail(), new V2MainActivity.OnUpdateListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onUpdate() {
                            Uri uri = Uri.parse("http://www.wristapp.example/download/chinese.html");
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    break;
                case 3:
                    Toast.makeText(getContext(), R.string.no_new_version, Toast.LENGTH_LONG).show();
                    break;

            }
        }
    };
    

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.login_out_tv:
                unLogin();
                break;
            case R.id.rv_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.edit_image:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.rv_unitsetting:
                startActivity(new Intent(getActivity(), YDUnitSettingActivity.class));
                break;
            case R.id.rv_daytaget:
                startActivity(new Intent(getActivity(), DailyGoalsActivity.class));
                break;
            case R.id.ll_setting_map:
                showSelectTimeStyle(mCurSelectWhich);
                break;
            case R.id.ll_rights:
                startActivity(new Intent(getActivity(), UserRightsActivity.class));
                break;
            case R.id.ll_logout:
                // Manual check: unlike the silent one, no update shows a toast, and an available
                // update both sets the label and opens the dialog.
                mainActivity.getAPPVersion(new V2MainActivity.OnVersionsListener() {
                    @Override
                    public void onNOUpdate() {
                        handler.sendEmptyMessage(NO_UPATE);
                    }

                    @Override
                    public void onUpdate(VersionInfo versionInfo) {
                        Message message = Message.obtain();
                        message.what = UPATE;
                        message.obj = versionInfo;

                        handler.sendMessage(message);

                        // Sent after UPATE to the same handler, so the label is set before the
                        // dialog is built.
                        Message message2 = Message.obtain();
                        message2.what = UPATE_DIALOG;
                        message2.obj = versionInfo;

                        handler.sendMessage(message2);
                    }
                });

                break;
            default:
                break;
        }
    }


    private void regRec() {
        // The null check keeps a repeated onCreateView from registering a duplicate receiver.
        if (icoChangedReceiver == null) {
            icoChangedReceiver = new IcoChangedReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ICO_CHANGED_RECEIVER);
            // Registered on the host activity, so unregRec must unregister through that same
            // activity.
            getActivity().registerReceiver(icoChangedReceiver, intentFilter);
        }
    }

    private void unregRec() {
        if (icoChangedReceiver != null) {
            getActivity().unregisterReceiver(icoChangedReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        upuserNameAndIcon();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with regRec's one-time registration per fragment instance;
        // super.onDestroy runs last.
        unregRec();
        if (handler != null) {
            handler = null;
        }
        super.onDestroy();
    }

    public class IcoChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            // Bundle.getInt returns 0 for a missing key, so a broadcast without this extra also
            // triggers a refresh; any non-zero flag is ignored.
            int flag = b.getInt(ICO_CHANGED);
            if (flag == 0) {
                upuserNameAndIcon();
            }
        }
    }

    /**
     * 更新用户名称和相应的头像
     */
    public void upuserNameAndIcon() {

        String username = SharedPreferenceUtils.getInstance().getHeadIcon();

        // An empty stored icon leaves the current image as it is instead of clearing it; the same
        // holds for an empty nickname below.
        if (!username.equals("")) {
            Glide.with(this).load(username).apply(GlideMediaLoader.getRequestOptions()).into(mUsericon);
        }


        if (!SharedPreferenceUtils.getInstance().getNickName().equals("")) {
            mUserNickName.setText(SharedPreferenceUtils.getInstance().getNickName());
        }
    }

    private TextView tv_setting_map;
    String mapSelect;
    String[] maps = null;

    private void unLogin() {
        final UnLoginDialog unLoginDialog = new UnLoginDialog(getActivity());
        unLoginDialog.setOnCompleteclickListener(new UnLoginDialog.SetOnCompleteClickListener() {
            @Override
            public void onCompleteClickListener(View v) {
                // Only when device info is stored is the watch face cache cleared, keyed by the
                // saved pid, e.g. NET_WATCH_FACE_INFO followed by 42.
                K6_DevInfoStruct toast = (K6_DevInfoStruct) SharedPreferenceUtils.readObject(getActivity(), "SOFT_WARE_DEVINFO");
                if (toast != null) {
                    int k6_pid = SharedPreferenceUtils.getInstance().getPid();
                    SharedPreferenceUtils.saveObject(getActivity(), "NET_WATCH_FACE_INFO" + k6_pid, null);
                }
                // Logout runs before the dialog is dismissed; toLoginActivity also calls
                // ActivityController.finishAll.
                toLoginActivity(getContext());
                unLoginDialog.dismiss();
            }
        });

        unLoginDialog.setOnCancelClickListener(new UnLoginDialog.SetOnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                unLoginDialog.dismiss();
            }
        });

        unLoginDialog.show();
    }

    public static void toLoginActivity(Context context) {
        SharedPreferenceUtils.saveObject(context, "SOFT_WARE_DEVINFO", null);
        // The launch flag is read before unLogin and written back when it was 1, so that value
        // survives the logout.
        int launch = SharedPreferenceUtils.getInstance().getLauchShow();//用户退出重置引导，不重置欢迎页面

        SharedPreferenceUtils.getInstance().unLogin();

        if (launch == 1) {
            SharedPreferenceUtils.getInstance().setLauchShow(1);
        }

        ActivityController.finishAll();
        Intent intent = new Intent(context, V2LoginActivity.class);

        context.startActivity(intent);

    }

    private void showSelectTimeStyle(final int mCurSelectIndex) {
        ConfirmDialog.showMapDialog(getContext(), getString(R.string.setting_map), mCurSelectIndex, getString(R.string.CE_Cancel), getString(R.string.CE_Affirm), false, new ConfirmDialog.OnCancelListener() {
            @Override
            public void onCancel() {
            }
        }, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int whitch) {
                // Any choice other than 0 maps to 1, keeping the index inside the two-entry maps
                // array.
                if (whitch == 0) {
                    mCurSelectWhich = 0;
                } else {
                    mCurSelectWhich = 1;
                }

                // Nothing is saved unless the choice differs from the index the dialog opened
                // with; e.g. opening at 0 and picking 1 saves 1, toasts and restarts the app,
                // while picking 0 again does nothing.
                if (mCurSelectIndex != mCurSelectWhich) {
                    mapSelect = maps[mCurSelectWhich];
                    SharedPreferenceUtils.getInstance().settingMapType(mCurSelectWhich);
                    ToastUtil.showToast(getContext(), R.string.CE_SaveSuccess);
                    ((V2MainActivity)getActivity()).restartApplication(getContext());
                }
            }
        });
    }

    /**
     * Wraps the host activity in the light theme overlay for views that need that style.
     */
    private ContextThemeWrapper createLightTheme() {
        return new ContextThemeWrapper(getActivity(), R.style.AppThemeOverlay_Light);
    }


    /**
     * 检查权限
     */
    public boolean checkPermission() {
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, installing packages needs user permission; without it the settings
            // screen for this package opens with request code 10086 and false is returned at once.
            boolean installAllowed = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!installAllowed) {
                //跳转至“安装未知应用”权限界面，引导用户开启权限
                Uri selfPackageUri = Uri.parse("package:" + getActivity().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
                startActivityForResult(intent, 10086);
                flag = false;
            } else {
                //权限已开启
                flag = true;
            }
        } else {
            //免权限
            flag = true;
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10086 counts as granted; the outcome is just logged and the
        // install permission is not checked again.
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            Log.d("UserSetFragment", "授权成功");
        } else {
            Log.d("UserSetFragment", "授权不成功");
        }
    }
}
