/*
 * Builds the list of music player apps and tracks which one is chosen, publishing both through
 * LiveData fields that the fragment observes. loadMusicApps turns the ResolveInfo entries from
 * MusicControl into one MusicControlInfo per package and marks the one whose package matches
 * getDefaultPlayer. chooseMusicApp moves the mark to the picked entry, keeps the entry it replaced
 * in lastData, and passes the picked package to DeviceManager.
 */
package com.yh.vfit.ui.module.main.device.otherset.musiccontrol;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import com.yh.vfit.entity.device.MusicControlInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.module.application.Application;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class MusicControlPresenter extends BasePresenter<MusicControlContract.IMusicControlView,MusicControlModel> implements MusicControlContract.IMusicControlPresenter {
    /**
     * Stays null when no players are found, which makes chooseMusicApp do nothing.
     */
    public MutableLiveData<List<MusicControlInfo>> datas = new MutableLiveData<>();
    public MutableLiveData<MusicControlInfo> choiceData = new MutableLiveData<>();
    /**
     * Left unchanged when no entry matches the current default, so it can still hold an earlier
     * choice.
     */
    public MusicControlInfo lastData;

    public MusicControlPresenter(MusicControlContract.IMusicControlView view) {
        super(view);
    }

    @Override
    public MusicControlModel createModel() {
        return new MusicControlModel(this);
    }

    public void loadMusicApps(){
        PackageManager packageManager = Application.getInstance().getPackageManager();
        ResolveInfo resolveInfo = MusicControl.getDefaultPlayer(Application.getInstance().getApplicationContext());
        List<ResolveInfo> musicResolveInfos = MusicControl.queryMusicPlayers(packageManager);
        if(musicResolveInfos != null && musicResolveInfos.size() != 0){
            List<MusicControlInfo> musicInfos = new ArrayList<>();
            for (ResolveInfo musicResolveInfo : musicResolveInfos) {
                boolean exists = false;
                // Skips a ResolveInfo whose package is already in the list; for example, two
                // activities from one app produce a single entry.
                for (MusicControlInfo info : musicInfos) {
                    if (info.getPkgName().equals(musicResolveInfo.activityInfo.packageName)) {
                        exists = true;
                        break;
                    }
                }
                if (exists)
                    continue;
                MusicControlInfo musicInfo = new MusicControlInfo();
                Drawable icon = musicResolveInfo.loadIcon(packageManager);
                String name = musicResolveInfo.loadLabel(packageManager).toString();
                musicInfo.setIcon(icon);
                musicInfo.setName(name);
                musicInfo.setPkgName(musicResolveInfo.activityInfo.packageName);
                if (resolveInfo != null && musicInfo.getPkgName().equals(resolveInfo.activityInfo.packageName)) {
                    musicInfo.setIsChoice(true);
                    // Packages are unique in the list, so at most one entry matches and choiceData
                    // is posted at most once per load.
                    choiceData.postValue(musicInfo);
                } else {
                    musicInfo.setIsChoice(false);
                }
                Logger.log("music event =" + musicInfo.getName() + " pkg =" +musicInfo.getPkgName());
                musicInfos.add(musicInfo);
            }
            // postValue hands the list to the main thread, so observers receive it asynchronously
            // rather than inside this call.
            datas.postValue(musicInfos);
        } else {
            Application.getInstance().getToastHelper().show("No music player!");
        }
    }

    /**
     * Does nothing until the list is loaded. lastData must be set before choiceData
     * changes, because the observer reads it.
     */
    public void chooseMusicApp(MusicControlInfo musicInfo){
        ResolveInfo resolveInfo = MusicControl.getDefaultPlayer(Application.getInstance());
        if (datas.getValue() != null) {
            for (MusicControlInfo info : datas.getValue()) {
                // If the picked entry is already the default, it becomes lastData, is cleared here
                // and is set again below.
                if (resolveInfo != null && info.getPkgName().equals(resolveInfo.activityInfo.packageName)) {
                    lastData = info;
                    info.setIsChoice(false);
                    break;
                }
            }
            musicInfo.setIsChoice(true);
            DeviceManager.getInstance().setMusicDefault(musicInfo.getPkgName());
            // setValue delivers the value at once to active observers and, unlike postValue, must
            // run on the main thread.
            choiceData.setValue(musicInfo);
        }
    }
}
