/*
 * One shared instance wraps a TextToSpeech engine and a shutter sound. setContext must be called
 * first: it creates the engine once with the application context, and speech is dropped until the
 * engine's init callback reports success. Each prompt goes through speak and queues behind
 * whatever is already being said; reset stops it.
 */
package com.daltatix.utils.voice;

import android.content.Context;
import android.media.MediaActionSound;
import android.speech.tts.TextToSpeech;

import com.daltatix.vfit.R;

/**
 * Spoken prompts of a sport (count down, start, pause, continue, stop) through the phone's
 * text-to-speech, and the camera remote's shutter sound. One instance for the app.
 */
public class SportAudio {

    private static SportAudio instance;

    private Context context;
    private TextToSpeech tts;
    private boolean ttsReady;
    private MediaActionSound shutter;

    public static synchronized SportAudio instance() {
        if (instance == null) {
            instance = new SportAudio();
        }
        return instance;
    }

    public void setContext(Context context) {
        // Later calls are ignored, so the first context wins and the engine is made only once.
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        // Init is asynchronous, so prompts called before this callback runs are skipped, not
        // delayed.
        tts = new TextToSpeech(this.context, status -> ttsReady = status == TextToSpeech.SUCCESS);
    }

    public void play_number_sport(String number) {
        speak(number);
    }

    public void play_start_sport() {
        speak(R.string.sport_voice_start);
    }

    public void play_pause_sport() {
        speak(R.string.sport_voice_pause);
    }

    public void play_continue_sport() {
        speak(R.string.sport_voice_continue);
    }

    public void play_stop_sport() {
        speak(R.string.sport_voice_stop);
    }

    public void takePhoto() {
        if (shutter == null) {
            shutter = new MediaActionSound();
        }
        shutter.play(MediaActionSound.SHUTTER_CLICK);
    }

    /** Stops what is being said. */
    public void reset() {
        if (tts != null) {
            tts.stop();
        }
    }

    private void speak(int textRes) {
        if (context != null) {
            speak(context.getString(textRes));
        }
    }

    private void speak(String text) {
        if (tts != null && ttsReady) {
            // With QUEUE_ADD, prompts play one after another, for example a count of 3, 2, 1 and
            // then start. The nanoTime string gives each utterance its own id.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.nanoTime()));
        }
    }
}
