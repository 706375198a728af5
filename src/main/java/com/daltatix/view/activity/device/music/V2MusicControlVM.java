/*
 * Builds the list of installed apps that receive media button events, with one entry per package,
 * and tracks which one is the saved music player. refreshData runs from the constructor and posts
 * both the list and the current choice. choicePkg moves the choice flag from the saved player to
 * the picked entry and records the old entry in lastData. It then saves the new package and
 * publishes the new choice.
 */
package com.daltatix.view.activity.device.music;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.uitl.Lg;

import com.google.gson.Gson;
import com.ralravik.activity.device.notification.music.MusicControl;
import com.ralravik.util.ToastUtil;
import com.daltatix.entity.MusicControlInfo;

import java.util.ArrayList;
import java.util.List;

public class V2MusicControlVM extends AndroidViewModel {
    public V2MusicControlVM(@NonNull Application application) {
        super(application);
        refreshData();
    }

    public MutableLiveData<List<MusicControlInfo>> datas = new MutableLiveData<>();
    public MutableLiveData<MusicControlInfo> choiceData = new MutableLiveData<>();
    Gson gson = new Gson();

    /**
     * The entry that held the choice before the latest pick; it is left unchanged when no saved
     * player is found in the list.
     */
    public MusicControlInfo lastData;

    public void choicePkg(MusicControlInfo musicControlInfo) {
        ResolveInfo preMusicInfo = MusicControl.getPrefMusicPlayer(getApplication().getApplicationContext());

        // Only when the list exists is anything marked, saved or
        // published. Otherwise the click has no effect.
        if (datas.getValue() != null) {
            for (MusicControlInfo info : datas.getValue()) {
                // Matches the saved player by package name; preMusicInfo was read before the new
                // package is saved below.
                if (preMusicInfo != null && info.getPkgName().equals(preMusicInfo.activityInfo.packageName)) {
                    lastData = info;
                    info.setChoice(false);
                    break;
                }
            }
            // Picking the entry that is already chosen clears its flag and then sets it again, so
            // lastData and the pick are the same object.
            musicControlInfo.setChoice(true);
            MusicControl.saveMusicPkg(musicControlInfo.getPkgName());
            choiceData.setValue(musicControlInfo);
        }
    }


    public void refreshData() {
        PackageManager pm = getApplication().getPackageManager();
        ResolveInfo preMusicInfo = MusicControl.getPrefMusicPlayer(getApplication().getApplicationContext());
        List<ResolveInfo> resolveInfos = MusicControl.getMediaButtonReceiver(pm);
        // With no receivers, datas stays null, so later clicks reaching choicePkg change nothing.
        if (resolveInfos == null || resolveInfos.size() == 0) {
            ToastUtil.showToast(getApplication(), "No music player!");
            return;
        }

        List<MusicControlInfo> _datas = new ArrayList<>();
        // Several receivers can share one package, and the inner scan keeps only the first; for
        // example, two receivers in one package give a single row.
        for (ResolveInfo info : resolveInfos) {
            boolean ishave = false;
            for (MusicControlInfo data : _datas) {
                if (data.getPkgName().equals(info.activityInfo.packageName)) {
                    ishave = true;
                    break;
                }
            }
            if (!ishave) {
                MusicControlInfo musicControlInfo = new MusicControlInfo();
                musicControlInfo.setIcon(info.loadIcon(pm));
                musicControlInfo.setName(info.loadLabel(pm).toString());
                musicControlInfo.setPkgName(info.activityInfo.packageName);
                if (preMusicInfo != null && musicControlInfo.getPkgName().equals(preMusicInfo.activityInfo.packageName)) {
                    musicControlInfo.setChoice(true);
                    // The choice is posted rather than set, so observers receive it on the main
                    // thread once they are active.
                    choiceData.postValue(musicControlInfo);
                } else
                    musicControlInfo.setChoice(false);
                Lg.d("music event =" + musicControlInfo.getName() + " pkg =" + musicControlInfo.getPkgName());

                _datas.add(musicControlInfo);
            }
        }
        datas.postValue(_datas);

    }
}
