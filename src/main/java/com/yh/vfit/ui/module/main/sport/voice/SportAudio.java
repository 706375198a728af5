/*
 * Plays a queue of AudioItem clips from the app assets in order, using a new MediaPlayer for each
 * clip. playItems clears old state, fills the queue and calls preparePlayer. onPrepared records
 * the start time and duration, then starts playback. onCompletion either posts preparePlayer for
 * the next index or resets after the last clip. init must run first to supply the AssetManager and
 * language.
 */
package com.yh.vfit.ui.module.main.sport.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Handler;

import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class SportAudio  implements MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener{
    private static SportAudio instance;
    private Context context;
    private boolean isPlayIng;
    private List<AudioItem> audioIdList=new ArrayList<AudioItem>();
    private MediaPlayer mediaPlayer =null;
    private int curPlayIndex=0;
    private AssetManager assetManager=null;
    private int curDuaration=0;
    private long startTimeMs=0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the instance. The
     * first getInstance call must therefore come from a Looper thread, and delayed advances run
     * there.
     */
    private Handler handler=new Handler();
    private Runnable delayPlayRunnable=new Runnable() {
        @Override
        public void run() {
            preparePlayer();
        }
    };

    public static  SportAudio getInstance(){
        if(instance==null){
            instance=new SportAudio();
        }
        return  instance;
    }

    public  void playItems(List<AudioItem> audioItemList){
        reset();
        audioIdList.addAll(audioItemList);
        preparePlayer();
    }


    public final void  preparePlayer(){
        // Cancels a pending delayed advance, so that a direct call does not lead to the next clip
        // being prepared a second time.
        handler.removeCallbacks(delayPlayRunnable);
        if(mediaPlayer!=null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer=null;
            curDuaration=0;
            startTimeMs=0;
        }
        AudioItem audioItem=null;
        if(curPlayIndex<audioIdList.size()){
            audioItem=audioIdList.get(curPlayIndex);
        }
        if(audioItem!=null){
            mediaPlayer=new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            String filePath=audioItem.buildFilePath();
            try {
                AssetFileDescriptor assetFileDescritor = assetManager.openFd(filePath);
                try {
                    mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(),assetFileDescritor.getStartOffset(),
                            assetFileDescritor.getDeclaredLength());
                } finally {
                    // Closed in finally even when setDataSource throws, because MediaPlayer no
                    // longer needs the descriptor once setDataSource has returned.
                    assetFileDescritor.close();
                }
                // This call returns at once, and playback begins in onPrepared. If opening or
                // preparing throws, the exception is only printed and no callback follows for this
                // clip.
                mediaPlayer.prepareAsync();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Set to 1 for Chinese and 0 otherwise, matching Lan_Ch and Lan_En. It stays 0 until init
     * runs.
     */
    int  lan;
    public  void  playActivityResumed(){
        // A setting of 0 turns voice prompts off. Nothing is queued, and any clip that is already
        // playing keeps playing.
        if (DeviceManager.getInstance().getSportVoice()==0){
            return;
        }else {
            List<AudioItem> audioItems=new ArrayList<AudioItem>();
            audioItems.add(AudioItem.create(AudioIDs.audio_id_activity_resumed, AudioItem.Gender_FeMale,lan));
            playItems(audioItems);
        }
    }

    /**
     * Plays any single id in the current language with the female voice, replacing the current
     * queue.
     */
    public void  playAudioId(String audioId){
        if (DeviceManager.getInstance().getSportVoice()==0){
            return;
        }else {
            List<AudioItem> audioItems=new ArrayList<AudioItem>();
            audioItems.add(AudioItem.create(audioId, AudioItem.Gender_FeMale,lan));
            playItems(audioItems);
        }
    }
    public  void  playActivityPaused(){
        if (DeviceManager.getInstance().getSportVoice()==0){
            return;
        }else {
            List<AudioItem> audioItems=new ArrayList<AudioItem>();
            audioItems.add(AudioItem.create(AudioIDs.audio_id_activity_paused, AudioItem.Gender_FeMale,lan));
            playItems(audioItems);
        }
    }
    public  void  playActivityStarted(){
        if (DeviceManager.getInstance().getSportVoice()==0){
            return;
        }else {
            List<AudioItem> audioItems=new ArrayList<AudioItem>();
            audioItems.add(AudioItem.create(AudioIDs.audio_id_activity_started, AudioItem.Gender_FeMale,lan));
            playItems(audioItems);
        }
    }
    public  void  playActivityStop(){
        if (DeviceManager.getInstance().getSportVoice()==0){
            return;
        }else {
            List<AudioItem> audioItems=new ArrayList<AudioItem>();
            audioItems.add(AudioItem.create(AudioIDs.audio_id_activity_stop, AudioItem.Gender_FeMale,lan));
            playItems(audioItems);
        }
    }

    public  void  reset(){
        if(mediaPlayer!=null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer=null;

        }
        // Without this, a delayed advance left over from the old queue would call preparePlayer
        // again on the new one.
        handler.removeCallbacks(delayPlayRunnable);
        curDuaration=0;
        startTimeMs=0;
        audioIdList.clear();
        curPlayIndex=0;
    }

    public void init(Context context) {
        this.context = context;
        assetManager=context.getAssets();
        lan= LanguageUtils.isChinese()?1:0;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // With three items, the completions at index 0 and 1 schedule the next clip, and the
        // completion at index 2 resets everything.
        if(curPlayIndex<audioIdList.size()-1){
            // wait out whatever remains of the clip's reported duration before the next item
            long costMs=System.currentTimeMillis()-startTimeMs;
            long delayMs=0;
            // Example: a reported duration of 1200 ms and a completion 1100 ms after start gives a
            // 100 ms delay. A completion at 1300 ms gives 0, as does a duration of -1 when none is
            // available.
            if(costMs<curDuaration){
                delayMs=curDuaration-costMs;
            }
            if(delayMs<0){
                delayMs=0;
            }
            curPlayIndex++;
            handler.postDelayed(delayPlayRunnable,delayMs);
        }else {
            reset();
        }
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // Only the current player is started. A callback from any other instance is ignored.
        if(mp==mediaPlayer){
            startTimeMs=System.currentTimeMillis();
            curDuaration=mediaPlayer.getDuration();
            mediaPlayer.start();
        }
    }
}
