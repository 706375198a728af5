/*
 * Lets the user pick which installed music player the paired device controls. The view model's
 * list feeds the adapter, and a row click goes to choicePkg. The resulting choice updates the app
 * name label and redraws the newly and previously chosen rows. It also sends the chosen app's name
 * to the device over Bluetooth. On each resume the screen checks notification listener access and
 * shows a prompt row linking to its settings only when that access is off.
 */
package com.daltatix.view.activity.device.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;

import cn.dortafen.sport.databinding.V2ActivityMusicControlBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.device.notification.MyNotificationUtil;
import com.ralravik.data.blue.K6BlueTools;
import com.daltatix.entity.MusicControlInfo;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

import java.util.List;

public class V2MusicControlActivity extends BaseActivity<V2MusicControlVM, V2ActivityMusicControlBinding> implements MusicControlAdapter.OnItemClickListener {

    /**
     * Starts the screen without extras; all of its data comes from the view model.
     */
    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, V2MusicControlActivity.class));
    }

    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .titleBar(bindingView.rootView)
                .init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_music_control);
        setTitle(getString(R.string.equipment_music_control));
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        initImmersionBar();
        musicControlAdapter = new MusicControlAdapter(getApplicationContext());

        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) bindingView.recyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged redraws the marker in place instead of
        // cross-fading the row.
        if (simpleItemAnimator != null)
            simpleItemAnimator.setSupportsChangeAnimations(false);
        bindingView.recyclerView.setAdapter(musicControlAdapter);
        viewModel.choiceData.observe(this, new Observer<MusicControlInfo>() {
            @Override
            public void onChanged(MusicControlInfo musicControlInfo) {
                // No choice, or a choice with no package, shows the default "not set" text.
                if (musicControlInfo == null || musicControlInfo.getPkgName() == null)
                    bindingView.tvMusicAppName.setText(getString(R.string.equipment_music_control_default_Noset));
                else
                    bindingView.tvMusicAppName.setText(musicControlInfo.getName());

                if (musicControlInfo != null) {
                    // indexOf finds the row because the adapter holds the same objects as the view
                    // model's list.
                    int index = musicControlAdapter.getDataSet().indexOf(musicControlInfo);
                    musicControlAdapter.notifyItemChanged(index);

                    // send ble
                    K6_DATA_TYPE_MUSIC_CONTROL k6_data_type_music_control = new K6_DATA_TYPE_MUSIC_CONTROL(7, musicControlInfo.getName().getBytes());
                    K6BlueTools.SEND_DATA_TYPE_MUSIC_CONTROL(k6_data_type_music_control);
                }
                // Redraws the previously chosen row so its marker, already cleared by choicePkg,
                // turns off.
                if (viewModel.lastData != null) {
                    int index = musicControlAdapter.getDataSet().indexOf(viewModel.lastData);
                    musicControlAdapter.notifyItemChanged(index);
                }

            }
        });
        viewModel.datas.observe(this, new Observer<List<MusicControlInfo>>() {
            @Override
            public void onChanged(List<MusicControlInfo> musicControlInfos) {
                musicControlAdapter.refresh(musicControlInfos);
            }
        });

        // Set in onCreate, before the observers become active at STARTED and deliver the list, so
        // every row is bound with this listener in place.
        musicControlAdapter.setOnItemClickListener(this);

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
        // Checked on every resume so that returning from the settings screen updates the prompt at
        // once.
        isNtfEnableed = MyNotificationUtil.isNotificationListenerEnabled(this);
        if(isNtfEnableed){
            bindingView.backgroundPermission.setVisibility(View.GONE);
        }else{
            bindingView.backgroundPermission.setVisibility(View.VISIBLE);
        }
    }
    private boolean isNtfEnableed;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onClick(View itemView, int position) {
        // The position indexes the view model's list, which matches the adapter's rows because
        // refresh copied that list in order.
        if (viewModel.datas.getValue() != null) {
            MusicControlInfo musicControlInfo = viewModel.datas.getValue().get(position);
            viewModel.choicePkg(musicControlInfo);
        }

    }


    MusicControlAdapter musicControlAdapter;

}
