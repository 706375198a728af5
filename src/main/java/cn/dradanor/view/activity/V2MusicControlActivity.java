/*
 * Lists the music apps that the view model supplies, lets the user pick one as the target of the
 * watch's music controls and sends that choice to the device over Bluetooth. A row tap passes the
 * matching entry to choicePkg. Each value that choiceData then emits updates the header, rebinds
 * the new and previous rows, and sends a K6_DATA_TYPE_MUSIC_CONTROL with the app name. onResume
 * shows a banner that opens the notification-listener settings whenever that access is off.
 */
package cn.dradanor.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;

import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.data.blue.K6BlueTools;
import cn.dradanor.entity.MusicControlInfo;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.MusicControlAdapter;
import cn.dradanor.vm.V2MusicControlVM;
import cn.dortafen.sport.databinding.V2ActivityMusicControlBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.util.List;

public class V2MusicControlActivity extends BaseActivity<V2MusicControlVM, V2ActivityMusicControlBinding> implements MusicControlAdapter.OnItemClickListener {
    /**
     * Built with the application context rather than the activity.
     */
    MusicControlAdapter musicAdapter;
    private boolean isNtfEnableed;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, V2MusicControlActivity.class);
        activity.startActivity(intent);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_music_control);
        setTitle(getString(R.string.equipment_music_control));

        setBarStyle(R.mipmap.back_gray,  getResources().getColor(R.color.black),
                 getResources().getColor(R.color.white),true);

        initImmersionBar();
        musicAdapter = new MusicControlAdapter(getApplicationContext());
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //解决切换数据后莫名闪烁的效果
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) bindingView.recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // The notifyItemChanged calls in the choiceData observer rebind single rows, and with
            // change animations off they do so without a crossfade.
            itemAnimator.setSupportsChangeAnimations(false);
        }
        bindingView.recyclerView.setAdapter(musicAdapter);
        viewModel.choiceData.observe(this, new Observer<MusicControlInfo>() {
            @Override
            public void onChanged(@Nullable MusicControlInfo musicControlInfo) {
                // The header shows the app name only when a package name is set and shows the "not
                // set" text otherwise.
                if (musicControlInfo != null && musicControlInfo.getPkgName() != null) {
                    bindingView.tvMusicAppName.setText(musicControlInfo.getName());
                } else {
                    bindingView.tvMusicAppName.setText(getString(R.string.equipment_music_control_default_Noset));
                }
                // Any non-null choice is still redrawn and sent to the device, including one
                // without a package name.
                if (musicControlInfo != null) {
                    // indexOf relies on MusicControlInfo.equals to find the row in the adapter's
                    // current data set.
                    musicAdapter.notifyItemChanged(musicAdapter.getDataSet().indexOf(musicControlInfo));
                    // getBytes() with no argument encodes the name in the platform's default
                    // charset.
                    K6_DATA_TYPE_MUSIC_CONTROL k6DATATYPEMUSICCONTROL = new K6_DATA_TYPE_MUSIC_CONTROL(7, musicControlInfo.getName().getBytes());
                    K6BlueTools.SEND_DATA_TYPE_MUSIC_CONTROL(k6DATATYPEMUSICCONTROL);
                }
                // The previously chosen entry, held by the view model, is rebound as well, so both
                // the old row and the new row are redrawn.
                if (viewModel.lastData != null) {
                    musicAdapter.notifyItemChanged(musicAdapter.getDataSet().indexOf(viewModel.lastData));
                }
            }
        });

        viewModel.datas.observe(this, new Observer<List<MusicControlInfo>>() {
            @Override
            public void onChanged(@Nullable List<MusicControlInfo> musicControlInfos) {
                // Each new list replaces the adapter's whole data set.
                musicAdapter.refresh(musicControlInfos);
            }
        });
        musicAdapter.setOnItemClickListener(this);

        bindingView.backgroundPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyNotificationUtil.openNotificationListenSettings(V2MusicControlActivity.this);
            }
        });
        bindingView.backgroundPermission.setTitle(getString(R.string.equipment_message_permission_obtain));
        bindingView.backgroundPermission.setSubTitle(getString(R.string.equipment_message_permission_obtain_detail));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate, so returning from the settings screen opened
        // by the banner hides it at once if access was granted.
        isNtfEnableed = MyNotificationUtil.isNotificationListenerEnabled(this);
        if (isNtfEnableed) {
            bindingView.backgroundPermission.setVisibility(View.GONE);
        } else {
            bindingView.backgroundPermission.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        requestPermissions(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS
        }, 21);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestReadPhonePermission() {
        return
                checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onClick(View view, int postion) {
        // The position indexes the view model's list, so this assumes the adapter shows that same
        // list in the same order; a null list ignores the tap.
        if (viewModel.datas.getValue() != null) {
            MusicControlInfo data = viewModel.datas.getValue().get(postion);
            viewModel.choicePkg(data);

        }
    }

}
