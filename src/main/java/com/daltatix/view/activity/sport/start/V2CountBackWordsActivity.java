/*
 * Plays a 3, 2, 1, GO! countdown with voice prompts before a sport session, then opens
 * V2GpsSportActivity for the same SportType and closes itself. startAnimation draws one step: it
 * sets the text, scales it from zero to full size over one second with an overshoot, and plays the
 * matching audio as the step starts. When a step ends, it decrements countdown and calls itself
 * again. onDestroy cancels the running step with its listeners removed, so the chain stops there.
 */
package com.daltatix.view.activity.sport.start;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.OvershootInterpolator;

import com.ralravik.App;
import com.daltatix.entity.SportType;
import com.daltatix.view.activity.V2GpsSportActivity;
import com.daltatix.utils.voice.SportAudio;
import com.daltatix.view.activity.V2GpsSportActivity;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.base.NoViewModel;
import cn.dortafen.sport.databinding.V2ActivityCountbackwordsBinding;

import com.daltatix.vfit.R;

/**
 * 类描述：运动开始前的三秒倒计时界面
 */
public class V2CountBackWordsActivity extends BaseActivity<NoViewModel, V2ActivityCountbackwordsBinding> {


    ObjectAnimator animator;
    private AnimatorSet runningSet;
    /**
     * Counts 3, 2, 1 and 0 (shown as GO!). Dropping below 0 ends the countdown, so four steps of
     * about one second each run.
     */
    int countdown = 3;
    SportType sportType;
    SportAudio sportAudio;

    /**
     * Passes the SportType as a serializable extra under V2GpsSportActivity.SPORT_TYPE, the key
     * that onCreate reads back and later forwards.
     */
    public static void startMyActivity(Context context, SportType sportType) {
        Intent intent = new Intent(context, V2CountBackWordsActivity.class);
        intent.putExtra(V2GpsSportActivity.SPORT_TYPE, sportType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_countbackwords);
        sportType = (SportType) getIntent().getSerializableExtra(V2GpsSportActivity.SPORT_TYPE);
        sportAudio = SportAudio.instance();
        // The audio player is given the application context rather than this activity.
        sportAudio.setContext(App.getInstance());
        startAnimation();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
        if (runningSet != null) {
            // Listeners are removed before cancel because cancelling an AnimatorSet also calls
            // onAnimationEnd. Otherwise that callback would decrement countdown and start the next
            // step, or the sport screen, after this screen is gone.
            runningSet.removeAllListeners();
            runningSet.cancel();
            runningSet = null;
        }
    }

    private void startAnimation() {
        // Past GO! (countdown -1), the sport screen opens from the application context and this
        // screen finishes.
        if (countdown < 0) {
            V2GpsSportActivity.startMyActivity(App.getInstance(), sportType);
            finish();
            return;
        }
        ((V2ActivityCountbackwordsBinding) bindingView).tvNumber.setText(countdown == 0 ? "GO!" : "" + countdown);
        AnimatorSet animatorSet = new AnimatorSet();
        // Kept so onDestroy can stop whichever step is currently running.
        runningSet = animatorSet;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(((V2ActivityCountbackwordsBinding) bindingView).tvNumber, "scaleX", 0f, 1f);//scaleX  就是执行的属性动画    后面是传入的值
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(((V2ActivityCountbackwordsBinding) bindingView).tvNumber, "scaleY", 0f, 1f);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Steps 3 to 1 speak the number, and step 0 plays the start prompt.
                        if (countdown != 0) {
                            sportAudio.play_number_sport("" + countdown);
                        } else {
                            sportAudio.play_start_sport();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Each finished step moves on: 3 → 2 → 1 → 0 → -1, and the last call
                        // leaves the screen.
                        countdown--;
                        startAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }
        );
        animatorSet.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Left empty so a back press doesn't interrupt the countdown.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
