/*
 * Lists the apps on the device that receive media-button broadcasts, with one entry per package,
 * and tracks which one MusicControl has stored as the preferred player. The constructor calls
 * refreshData, which fills datas and publishes the preferred entry to choiceData. choicePkg then
 * clears the flag on the old preferred entry, flags the new one, saves its package and publishes
 * it. It does nothing until datas holds a list and a preferred player exists.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.activity.device.notification.music.MusicControl;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.entity.MusicControlInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class V2MusicControlVM extends AndroidViewModel {

    /**
     * Entries are unique by package name and carry icon, label and a choice flag.
     */
    public MutableLiveData<List<MusicControlInfo>> datas = new MutableLiveData<>();
    public MutableLiveData<MusicControlInfo> choiceData = new MutableLiveData<>();
    Gson gson = new Gson();
    /**
     * The entry that was preferred before the last choicePkg, after its flag was cleared; it is
     * left unchanged when no entry matches.
     */
    public MusicControlInfo lastData;
    public V2MusicControlVM(@NonNull Application application) {
        super(application);
        refreshData();
    }



    public void choicePkg(MusicControlInfo info){


        // Read before saveMusicPkg, so it still names the previous choice.
        ResolveInfo musicPlayer = MusicControl.getPrefMusicPlayer(getApplication().getApplicationContext());

        // Requires both a loaded list and a stored preferred player; otherwise nothing is changed
        // or saved.
        if(datas.getValue()==null||musicPlayer==null){
            return;
        }

        List<MusicControlInfo> value = datas.getValue();
        for(MusicControlInfo temp:value){
            if(temp.getPkgName().equals(musicPlayer.activityInfo.packageName)){
                lastData = temp;
                lastData.setChoice(false);
                break;
            }
        }
        // info is changed in place, and setValue requires the main thread.
        info.setChoice(true);
        MusicControl.saveMusicPkg(info.getPkgName());
        choiceData.setValue(info);
    }

    public void refreshData() {
        PackageManager packageManager = getApplication().getPackageManager();
        ResolveInfo musicPlayer = MusicControl.getPrefMusicPlayer(getApplication().getApplicationContext());
        //查找设备上所有的MEDIA_BUTTON接收器/Search device all MEDIA_BUTTON receiver
        List<ResolveInfo> mediaButtonReceivers = MusicControl.getMediaButtonReceiver(packageManager);

        // With no receivers only a toast is shown and datas keeps its old value.
        if (mediaButtonReceivers == null || mediaButtonReceivers.size() == 0) {
            ToastUtil.showToast(getApplication(), "No music player!");
            return;
        } else {

            List<MusicControlInfo> temp = new ArrayList<>();

            for(ResolveInfo resolveInfo:mediaButtonReceivers){

                // The continue inside the inner loop only advances that loop; the find check below
                // is what skips a package already listed, so an app with several receivers yields
                // one entry.
                boolean find = false;
                for(MusicControlInfo mc:temp){
                    if(mc.getPkgName().equals(resolveInfo.activityInfo.packageName)){
                        find = true;
                        continue;
                    }
                }

                if(find){
                    continue;
                }

                MusicControlInfo musicControlInfo = new MusicControlInfo();
                musicControlInfo.setIcon(resolveInfo.loadIcon(packageManager));
                musicControlInfo.setName(resolveInfo.loadLabel(packageManager).toString());
                musicControlInfo.setPkgName(resolveInfo.activityInfo.packageName);
                // The stored preferred package is flagged and also posted to choiceData.
                if(musicPlayer!=null && musicControlInfo.getPkgName().equals(musicPlayer.activityInfo.packageName)){
                    musicControlInfo.setChoice(true);
                    choiceData.postValue(musicControlInfo);
                }else{
                    musicControlInfo.setChoice(false);
                }

                Lg.d("music event =" + musicControlInfo.getName() + " pkg =" + musicControlInfo.getPkgName());
                temp.add(musicControlInfo);
            }


            // Posted once, after every receiver has been handled.
            datas.postValue(temp);
        }
    }
}
