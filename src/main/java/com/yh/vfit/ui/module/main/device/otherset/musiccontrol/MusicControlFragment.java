/*
 * Screen that lists music player apps and lets the user pick one. initData asks the presenter to
 * load the apps and observes its two LiveData fields. datas fills the adapter, and choiceData
 * updates the app name shown above the list and redraws the rows of the new and the previous
 * choice. A row click hands the matching entry to the presenter, which changes the choice flags
 * and publishes the result. The activity title is set in initView and changed again when the view
 * is destroyed.
 */
package com.yh.vfit.ui.module.main.device.otherset.musiccontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MusicControlInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;

import java.util.List;

public class MusicControlFragment extends BaseImmersiveFragment<MusicControlPresenter> implements MusicControlContract.IMusicControlView, MusicControlAdapter.OnItemClickListener {

    @BindView(R.id.rv_music_control)
    RecyclerView rvMusicControl;
    @BindView(R.id.tv_musicApp_name)
    TextView tvMusicAppName;

    private MusicControlAdapter musicControlAdapter;
    private BaseImmersiveActivity mBaseImmersiveActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        getPresenter().loadMusicApps();
        // lastData is read after the new value arrives, so the row chosen before is redrawn
        // unselected. An entry without a package name shows the default not-set text.
        getPresenter().choiceData.observe(this, new Observer<MusicControlInfo>() {
            @Override
            public void onChanged(@Nullable MusicControlInfo musicInfo) {
                if (musicInfo != null && musicInfo.getPkgName() != null) {
                    tvMusicAppName.setText(musicInfo.getName());
                } else {
                    tvMusicAppName.setText(getString(R.string.music_control_default_Noset));
                }
                if (musicInfo != null) {
                    musicControlAdapter.notifyItemChanged(musicControlAdapter.getDataSet().indexOf(musicInfo));
                }
                if (getPresenter().lastData != null) {
                    musicControlAdapter.notifyItemChanged(musicControlAdapter.getDataSet().indexOf(getPresenter().lastData));
                }
            }
        });
        // Replaces the adapter's whole list each time the presenter publishes one.
        getPresenter().datas.observe(this, new Observer<List<MusicControlInfo>>() {
            @Override
            public void onChanged(@Nullable List<MusicControlInfo> musicInfoList) {
                musicControlAdapter.setDataSet(musicInfoList);
            }
        });
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_music_control, container, false);
    }

    @Override
    public void initView() {
        onHiddenChanged(true);
        mBaseImmersiveActivity = (BaseImmersiveActivity) getActivity();
        if (mBaseImmersiveActivity != null) {
            mBaseImmersiveActivity.setTitleRes(R.string.music_control);
        }
        musicControlAdapter = new MusicControlAdapter(mBaseImmersiveActivity);
        rvMusicControl.setLayoutManager(new LinearLayoutManager(mBaseImmersiveActivity, LinearLayoutManager.VERTICAL, false));
        // Change animations are turned off so that redrawing the old and new choice rows swaps the
        // indicator without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvMusicControl.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        rvMusicControl.setAdapter(musicControlAdapter);
        musicControlAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the presenter's list, which holds the same entries in the same
        // order as the adapter's copy.
        if (getPresenter().datas.getValue() != null) {
            MusicControlInfo musicControlInfo = getPresenter().datas.getValue().get(position);
            getPresenter().chooseMusicApp(musicControlInfo);
        }
    }

    @Override
    public MusicControlPresenter createPresenter() {
        return new MusicControlPresenter(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the title change made in initView.
        if (mBaseImmersiveActivity != null) {
            mBaseImmersiveActivity.setTitleRes(R.string.other_set);
        }
    }
}
