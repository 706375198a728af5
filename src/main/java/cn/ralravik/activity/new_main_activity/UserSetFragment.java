/*
 * Drives the user settings tab: it shows the stored avatar and nickname, sends each row tap to the
 * matching screen or action, and handles logout and the map provider choice. The profile display
 * is refreshed from SharedPreferenceUtils when the view is created, on every resume, and when a
 * broadcast on ICO_CHANGED_RECEIVER arrives. The receiver is registered on the host activity when
 * the view is made and unregistered in onDestroy. The update row reads app update state from a
 * V2MainVM shared with the host activity. A map change is saved and then the app restarts, while
 * logout clears stored device and login data, finishes the tracked activities and opens the login
 * screen.
 */
package cn.ralravik.activity.new_main_activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.UnitSetting.YDUnitSettingActivity;
import cn.ralravik.activity.account.DailyGoalsActivity;
import cn.ralravik.activity.account.PersonalInfoActivity;
import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseFragment;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.ralravik.view.UnLoginDialog;
import cn.dradanor.entity.AppUpdate;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.activity.V2ThreePartAccessActivity;
import cn.dradanor.vm.V2MainVM;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import org.jetbrains.annotations.NotNull;

public class UserSetFragment extends BaseFragment {

    private ImageView mUsericon;
    private TextView mUserNickName,setting_versionnum;
    private ImageView iv_ota_updateflag;
    private TextView tv_setting_map;

    public static final String ICO_CHANGED = "ICO_CHANGED";
    /**
     * Broadcast action the receiver listens for; senders put an int extra under ICO_CHANGED.
     */
    public static final String ICO_CHANGED_RECEIVER = "CN.RALRAVIK.ACTIVITY.ACCOUNT.ACCOUNTACTIVITY";
    private IcoChangedReceiver icoChangedReceiver;

    /**
     * Indexed by mapType, so the stored map type must be 0 (the first entry) or 1 ("google").
     */
    String[] mapNames = null;
    /**
     * Holds the choice made in the open map dialog; the dialog's buttons either save it or roll it
     * back to the saved value.
     */
    int mapType;
    String mapTypeName;
    V2MainVM viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this fragment shares the same V2MainVM instance as its host.
        // It stays null until this callback runs, which is why onSingleClick checks it.
        viewModel = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        findView(view);
        regRec();
        upuserNameAndIcon();
        initImmersionBar(view);
        return view;
    }

    public void initImmersionBar(View view) {
        // Huawei devices below Android M that have a navigation bar get a full screen bar; every
        // other device gets the default setup.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())){
            ImmersionBar.with(this)
                    .fullScreen(true)
                    .init();
        }else{
            ImmersionBar.with(this).init();
        }
    }

    private void findView(View view) {
        view.findViewById(R.id.edit_image).setOnClickListener(this);
        view.findViewById(R.id.rv_daytaget).setOnClickListener(this);
        view.findViewById(R.id.rv_about).setOnClickListener(this);
        view.findViewById(R.id.login_out_tv).setOnClickListener(this);
        view.findViewById(R.id.rv_unitsetting).setOnClickListener(this);
        view.findViewById(R.id.setting_upgrades).setOnClickListener(this);
        view.findViewById(R.id.ll_setting_map).setOnClickListener(this);
        view.findViewById(R.id.ll_third).setOnClickListener(this);

        // The upgrade row gets a click listener above but is hidden here, so its branch in
        // onSingleClick only runs if the row is made visible again.
        view.findViewById(R.id.setting_upgrades).setVisibility(View.GONE);
        mUsericon = (ImageView)view.findViewById(R.id.usericon);
        mUserNickName = (TextView)view.findViewById(R.id.tv_usernickname);
        iv_ota_updateflag = (ImageView)view.findViewById(R.id.iv_ota_updateflag);

        // Read once when the view is built. A later change is saved and followed by a restart, so
        // this value is never re-read while the fragment lives.
        mapType = SharedPreferenceUtils.getInstance().getMapType();
        tv_setting_map = (TextView)view.findViewById(R.id.tv_setting_map);

        mapNames = new String[2];
        mapNames[0] = getString(R.string.map_gaode);
        mapNames[1] = "google";
        tv_setting_map.setText(mapNames[mapType]);
    }


    /**
     * Handles taps on the views registered in findView.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.edit_image:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.rv_daytaget:
                startActivity(new Intent(getActivity(), DailyGoalsActivity.class));
                break;
            case R.id.rv_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.login_out_tv:
                unLogin();
                break;
            case R.id.rv_unitsetting:
                startActivity(new Intent(getActivity(), YDUnitSettingActivity.class));
                break;
            case R.id.setting_upgrades:
                // A tap does nothing unless the view model holds an update that needs installing.
                // If a download for that version code is already running, a toast says so. If the
                // apk is already downloaded, the host activity shows its install dialog; otherwise
                // a download starts.
                if(viewModel!=null && viewModel.showAppUpdateTabbarDot!=null){
                    AppUpdate value = viewModel.showAppUpdateTabbarDot.getValue();
                    if(value!=null && value.isNeedUpdate()){
                       if(DownLoadUtils.getInstance().checkIsDownLoading(value.mOtaModel.versionCode)){
                           ToastUtil.showToast(getContext(),R.string.app_update_background_doing);
                       }else{
                           if(value.mOtaModel.apkIsReady){
                               ((V2MainActivity)getActivity()).openApkInstallTipsDialog();
                           }else{
                               DownLoadUtils.getInstance().downLoad(getActivity(),value.mOtaModel.versionCode);
                           }
                       }
                    }
                }
                break;

            case R.id.ll_setting_map:
                showSelectTimeStyle(mapType);
                break;
            case R.id.ll_third:
                startActivity(new Intent(getContext(),V2ThreePartAccessActivity.class));
                break;
        }
    }
    private void regRec(){
        // The null check stops a second registration when onCreateView runs again on the same
        // fragment instance.
        if(icoChangedReceiver==null){
            icoChangedReceiver = new IcoChangedReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ICO_CHANGED_RECEIVER);
            getActivity().registerReceiver(icoChangedReceiver, intentFilter);
        }
    }
    private void unregRec(){
        if(icoChangedReceiver!=null){
            // Unregisters from the same activity that regRec registered on.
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
        unregRec();
        super.onDestroy();
    }

    //更新用户名称和头像
    public void upuserNameAndIcon(){
        // An empty stored value leaves the current image and text as they are rather than blanking
        // them.
        String headIcon = SharedPreferenceUtils.getInstance().getHeadIcon();
        if (!headIcon.equals("")) {
            Glide.with(this).load(headIcon).apply(GlideMediaLoader.getRequestOptions()).into(mUsericon);
        }
        if (!SharedPreferenceUtils.getInstance().getNickName().equals("")) {
            mUserNickName.setText(SharedPreferenceUtils.getInstance().getNickName());
        }
    }


    //退出登录
    private void unLogin(){
        final UnLoginDialog dialog = new UnLoginDialog(getActivity());
        dialog.setOnCompleteclickListener(
                new UnLoginDialog.SetOnCompleteClickListener() {
                    @Override
                    public void onCompleteClickListener(View v) {
                        // The device info must be read before toLoginActivity, which clears the
                        // same key. Its customer id selects which cached watch face entry to
                        // clear.
                        K6_DevInfoStruct retObj = (K6_DevInfoStruct) SharedPreferenceUtils.readObject(getActivity(), "SOFT_WARE_DEVINFO");
                        if(retObj!=null){
                            SharedPreferenceUtils.saveObject(getActivity(), "NET_WATCH_FACE_INFO" + retObj.getCustomer_id(),null);
                        }
                        toLoginActivity(getContext());
                        dialog.dismiss();
                    }
                });
        dialog.setOnCancelClickListener(
                new UnLoginDialog.SetOnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Static so that any screen can force a logout with just a Context; it clears saved device
     * info and login state before it navigates.
     */
    public static void toLoginActivity(Context context){
        SharedPreferenceUtils.saveObject(context,"SOFT_WARE_DEVINFO",null);
        // A launch-show value of 1 is read before unLogin and written back afterwards, so it
        // survives whatever unLogin does to it; any other value is left to unLogin.
        int lauchShow = SharedPreferenceUtils.getInstance().getLauchShow();
        SharedPreferenceUtils.getInstance().unLogin();
        if (lauchShow == 1) {
            SharedPreferenceUtils.getInstance().setLauchShow(1);
        }
        // Closes the activities tracked by ActivityController before the login screen is started.
        ActivityController.finishAll();
        context.startActivity(new Intent(context, V2LoginActivity.class));
    }

    public class IcoChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Bundle.getInt returns 0 for a missing key, so a broadcast whose extras lack
            // ICO_CHANGED also refreshes the profile; any nonzero value is ignored.
            if(intent.getExtras().getInt(ICO_CHANGED)==0){
                upuserNameAndIcon();
            }
        }
    }

    /**
     * mapTypes is the saved choice when the dialog opens, and picking a row only updates mapType.
     * Confirm saves and restarts only when the pick differs: for example, saved 0 and picked 1
     * stores 1, shows a toast and restarts. The cancel button or back restores mapTypes, so the
     * next dialog starts from the saved value.
     */
    private void showSelectTimeStyle(final int mapTypes) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.setting_map);
        builder.setSingleChoiceItems(mapNames, mapTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which==0){
                    mapType = 0;
                }else{
                    mapType = 1;
                }
            }
        });
        builder.setPositiveButton(R.string.CE_Affirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mapTypes != mapType) {
                    mapTypeName = mapNames[mapType];
                    SharedPreferenceUtils.getInstance().settingMapType(mapType);
                    ToastUtil.showToast(getContext(), R.string.CE_SaveSuccess);
                    ((V2MainActivity)getActivity()).restartApplication(getContext());
                }
            }
        });
        builder.setNegativeButton(R.string.CE_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mapTypes != mapType) {
                    mapType = mapTypes;
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mapType = mapTypes;
            }
        });
        builder.show();
    }

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        return new ContextThemeWrapper(getActivity(), R.style.AppThemeOverlay_Light);
    }
}
