/*
 * Runs the timer screen of a GPS sport session. It takes the shared view model from its host
 * activity and observes that model's LiveData to refresh the title, elapsed time, summary values
 * and GPS signal level. It switches the control buttons between running, paused and locked
 * layouts, and turns clicks and long-press finishes into view-model calls. A `busy` flag stays set
 * while the stop button slides and blocks most taps until the slide ends. Opening the map plays a
 * circular reveal whose centre and radii are stored on the view model, and those stored values
 * drive the reverse reveal later.
 */
package com.daltatix.view.activity.sport.start;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.ToastUtil;
import com.ralravik.view.GpsSportTestInterfaceView;
import com.ralravik.view.roundprogressbtn.RoundProgressBtn;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.entity.GpsSportTypeConfigItem;
import com.daltatix.entity.SportType;
import com.daltatix.utils.GpsSportHelper.GSState;
import com.daltatix.view.activity.V2GpsSportActivity;
import com.daltatix.view.activity.sport.setting.V2GpsSportSettingActivity;
import com.daltatix.view.fragment.base.BaseFragment;
import com.daltatix.vm.V2GpsSportVM;
import com.daltatix.vm.base.NoViewModel;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailTimerBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.talsaro.v2.gps.map.gpsutils.HhMmSs;

/**
 * The fragment is its own listener for plain clicks, the top view's callback and the round
 * buttons' long-press progress, so every control funnels into the methods below.
 */
public class V2GpsSportDetailTimerFragment extends BaseFragment<NoViewModel, V2FragmentGpsSportDetailTimerBinding> implements View.OnClickListener, GpsSportTestInterfaceView.GpsSportTestOnclickCallBack, RoundProgressBtn.OnProgressTouchListener {


    /**
     * Re-read from the host activity on each onStart, so every other method assumes onStart has
     * already run.
     */
    V2GpsSportVM viewModel2;

    /** B's base fragment keeps the binding as bindingView. */
    V2FragmentGpsSportDetailTimerBinding binding;

    /**
     * The base class inflates the layout, and the binding it created is then kept in a local field
     * for the rest of the class.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = bindingView;
        return view;
    }

    /**
     * The title is looked up by id under the root view. It is written as the type name alone, or
     * as name plus ":" plus the suffix; for example, "Run" and "Pause" give "Run:Pause". Nothing
     * is written when either the type or the view is null.
     */
    private void setTitle(SportType type,String title){
        TextView tv_title = (TextView) binding.rootView.findViewById(R.id.tv_title);
        if(type !=null &  tv_title!=null){
            tv_title.setText(type.name+(title == null ? "":(":"+title)));
        }
    }

    /**
     * The lifecycle onStart, not the round-button overload further down. Listeners and the view
     * model are set again on every start, but the observers below are added only once.
     */
    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar();
        binding.stop.setOnProgressTouchListener(this);
        binding.locked.setOnProgressTouchListener(this);
        binding.restart.setOnClickListener(this);
        binding.pause.setOnClickListener(this);
        binding.map.setOnClickListener(this);
        binding.stop.setOnClickListener(this);
        binding.locked.setOnClickListener(this);
        binding.unlocked.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.gpsSportTopView.setL(this);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // V2GpsSportActivity.
        viewModel2 = ((V2GpsSportActivity) getActivity()).getViewModel();
        Log.d("GpsSportTimer", "V2GpsSportDetailTimerFragment=" + viewModel2);
        // Each pass would add fresh anonymous observers for this lifecycle owner, so without the
        // flag every LiveData change would be handled once per earlier start.
        if (!observersRegistered) {
        observersRegistered = true;
        viewModel2.sportType.observe(
                this, new Observer<SportType>() {
                    @Override
                    public void onChanged(
                            @Nullable SportType sportType) {
                        setTitle(sportType,null);
                    }
                }
        );

        viewModel2.devMixSportMutableLiveData.observe(
                this, new Observer<DevMixSport>() {
                    @Override
                    public void onChanged(
                            @Nullable DevMixSport sportDetail) {
                        Log.d("GpsSportTimer", "onchange = " + sportDetail);
                        binding.gpsSportTopView.setDevMixSport(sportDetail);
                    }
                }
        );
        viewModel2.uiAction.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                integer.intValue();
                integer.intValue();
                integer.intValue();
            }
        });
        // A null time is ignored, so the last shown time stays on screen.
        viewModel2.showTime.observe(this, new Observer<HhMmSs>() {
            @Override
            public void onChanged(@Nullable HhMmSs time) {
                if (time != null) {
                    binding.gpsSportTopView.setTime(time.toString());

                }
            }
        });

        // Location accuracy is in metres and is truncated before being used as the signal level;
        // for example, 12.7 m gives level 12.
        viewModel2.locationMutableLiveData.observe(
                this, new Observer<Location>() {
                    @Override
                    public void onChanged(
                            @Nullable Location location) {
                        if (location == null) {
                            return;
                        }
                        Log.d("GpsSportTimer", location.getAccuracy() + "");
                        binding.gpsSignLevel.setLevel((int) location.getAccuracy());
                    }
                }
        );
        // On pause, restart, map and stop are shown, the stop button slides back out, "pause" is
        // added to the title and the long-press stop tip appears. On start, the stop button slides
        // first and the running layout is applied only when that slide ends.
        viewModel2.sportStatus.observe(
                this, new Observer<Integer>() {
                    @Override
                    public void onChanged(
                            @Nullable Integer integer) {
                        if (integer == V2GpsSportVM.STATUS_PAUSE) {
                            showBtn(true, false, true, true, false, false);
                            pauseAnnimation();
                            setTitle(viewModel2.sportType.getValue(),getString(R.string.liu_pause));
                            showStopTip();
                        } else if (integer == V2GpsSportVM.STATUS_START) {
                            // Set before the slide so taps on restart, pause, lock and unlock are
                            // dropped until the end callback clears it.
                            busy = true;
                            dismissTip();
                            restartAnnimation(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    showBtn(false, true, true, false, false, true);
                                    busy = false;
                                    setTitle(viewModel2.sportType.getValue(),null);
                                }
                            });
                        }
                    }
                }
        );

        // Only a true value shows the toast; null and false are ignored.
        viewModel2.showNoSaveTip.observe(
                this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(
                            @Nullable Boolean aBoolean) {
                        if (aBoolean != null && aBoolean) {
                            ToastUtil.showToast(getActivity(), R.string.gps_sport_stop_show_atleast_length_content);
                        }
                    }
                }
        );

        }

        // Checked on every start, outside the once-only block, so the map button follows the
        // current config's "map" entry each time the screen starts.
        if (GpsSportTypeConfigItem.hasConfig("map",
                viewModel2.mGpsSportTypeConfigItem.getTestInterfaceDisplay())) {
            binding.map.setVisibility(View.VISIBLE);
        } else {
            binding.map.setVisibility(View.INVISIBLE);
        }

        // Any failure while configuring the summary is printed and swallowed, so the rest of
        // onStart is not cut short.
        try {
            binding.gpsSportTopView.configSummaryDisplay(viewModel2.mGpsSportTypeConfigItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overlay is hidden first, so it shows again only if the reveal-in finds a snapshot
     * bitmap.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        binding.view.setVisibility(View.GONE);
        RevealEffectAnimationIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.view.setVisibility(View.GONE);
        Log.d("GpsSportTimer", "onresurm");

    }

    /**
     * Each flag maps to VISIBLE or GONE. The map button follows its flag only while the GPS_ACTION
     * state is present; otherwise it is never visible, and a true flag only keeps its space as
     * INVISIBLE.
     */
    private void showBtn(boolean restart,
            boolean pause,
            boolean map,
            boolean stop,
            boolean locked,
            boolean unlocked) {
        binding.restart.setVisibility(getVisible(restart));
        binding.pause.setVisibility(getVisible(pause));
        if ((viewModel2.iGSState.hasSport(GSState.GPS_ACTION))) {
            binding.map.setVisibility(getVisible(map));
        } else {
            if (map) {
                binding.map.setVisibility(View.INVISIBLE);

            } else {
                binding.map.setVisibility(View.GONE);

            }

        }
        binding.stop.setVisibility(getVisible(stop));
        binding.locked.setVisibility(getVisible(locked));
        binding.unlocked.setVisibility(getVisible(unlocked));

    }

    /**
     * Only the settings request code is handled, and resultCode is not checked, so settings are
     * reapplied and the keep-screen-on flag is re-synced however the settings screen closed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING) {
            viewModel2.processSetting();
            if (SharedPreferenceUtils.getInstance().getGPSSettingScreenOn()) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the keep-screen-on flag that the settings result may have added, so it does not
        // stay on the host window after this fragment is destroyed.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Settings and map are handled before the busy check, so they still work during a slide. Map
     * does not return, but no later id matches it, so it falls through harmlessly.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting) {
            startActivityForResult(new Intent(getContext(), V2GpsSportSettingActivity.class),
                    REQUEST_SETTING);
            return;
        }
        if (v.getId() == R.id.map) {
            // The reveal centre and radii must be measured before the reveal-out reads them.
            getDView();
            RevealEffectAnimationOut();
        }
        if (busy) {
            return;
        }
        if (v.getId() == R.id.restart) {
            viewModel2.restart();
        }
        if (v.getId() == R.id.pause) {
            // The pause is marked as user-initiated before the model is asked to pause.
            viewModel2.setIsUserPause(true);
            viewModel2.pause();
        }

        // The `locked` click shows restart, map and locked.
        if (v.getId() == R.id.locked) {
            showBtn(true, false, true, false, true, false);
            viewModel2.locked();
        }
        // The `unlocked` click leaves only the locked button visible and shows the long-press
        // unlock tip. Long-pressing that button then restores the running layout in onFinish.
        if (v.getId() == R.id.unlocked) {
            showBtn(false, false, false, false, true, false);

            viewModel2.unlocked();

            showLockedTip();
        }
    }

    /**
     * Runs only on API 21 and up, where circular reveal exists. With a stored snapshot, the
     * overlay shows it and shrinks from the big radius to the small one around the map button's
     * centre in 500 ms, then hides; without a snapshot, the overlay just stays hidden.
     */
    private void RevealEffectAnimationIn() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            if (viewModel2.timeGPSSportAnim.bitmapMap == null) {
                binding.view.setVisibility(View.GONE);
            } else {
                binding.view.setImageBitmap(viewModel2.timeGPSSportAnim.bitmapMap);

                binding.view.setVisibility(View.VISIBLE);
                Animator animator = ViewAnimationUtils.createCircularReveal(binding.view,
                        viewModel2.timeGPSSportAnim.x,
                        viewModel2.timeGPSSportAnim.y,
                        (float) viewModel2.timeGPSSportAnim.radiuB,
                        viewModel2.timeGPSSportAnim.radiuS);
                animator.setDuration(500);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {


                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.view.setVisibility(View.GONE);
                    }


                });
            }
        }

    }

    /**
     * This is the mirror of the reveal-in: the overlay grows from the small radius to the big one,
     * and showMap is called only after the animation ends. With no snapshot, showMap is called at
     * once.
     */
    private void RevealEffectAnimationOut() {

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            if (viewModel2.timeGPSSportAnim.bitmapMap == null) {
                viewModel2.showMap();
            } else {


                binding.view.setImageBitmap(viewModel2.timeGPSSportAnim.bitmapMap);


                binding.view.setVisibility(View.VISIBLE);
                Animator animator = ViewAnimationUtils.createCircularReveal(binding.view,
                        viewModel2.timeGPSSportAnim.x,
                        viewModel2.timeGPSSportAnim.y,
                        viewModel2.timeGPSSportAnim.radiuS,
                        (float) viewModel2.timeGPSSportAnim.radiuB);
                animator.setDuration(500);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        viewModel2.showMap();
                    }


                });
            }

        }

    }

    /**
     * Measures the reveal geometry. The centre is the middle of the map button in window
     * coordinates, the small radius is a third of the button width, and the big radius is the
     * distance from the centre to the root view's top-right corner. For example, a 120 px button
     * at (300,1600) with a 1080 px root gives centre (360,1660), small radius 40 and big radius
     * sqrt(720²+1660²) ≈ 1809.4.
     */
    private void getDView() {
        View decorView = getActivity().getWindow().getDecorView();
        // The decor view's drawing cache is enabled and built here, but none of it is read inside
        // this method.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();


        int[] viewLocation = new int[2];
        binding.map.getLocationInWindow(viewLocation);
        viewModel2.timeGPSSportAnim.x = binding.map.getWidth() / 2 + viewLocation[0];
        viewModel2.timeGPSSportAnim.y = binding.map.getHeight() / 2 + viewLocation[1];
        binding.rootView.getWidth();
        viewModel2.timeGPSSportAnim.radiuS = binding.map.getWidth() / 3;

        int r1 = Math.abs(viewModel2.timeGPSSportAnim.x - binding.rootView.getWidth());
        int r2 = Math.abs(viewModel2.timeGPSSportAnim.y - 0);

        viewModel2.timeGPSSportAnim.radiuB = Math.sqrt(r1 * r1 + r2 * r2);
    }

    /**
     * Held only for the latest pause slide; a new animator replaces it on every pause.
     */
    ObjectAnimator pauseAnimator;


    /**
     * Slides the stop button from -translationDistance back to its resting spot and clears busy
     * when done. On the first call the distance is 0, so measuring waits for layout via post; the
     * button is hidden until its animator starts so it does not flash at its resting position. For
     * example, a margin of 40, a stop width of 200 and a restart width of 160 give 40+100+80 = 220
     * px.
     */
    private void pauseAnnimation() {
        busy = true;
        if (translationDistance == 0) {
            binding.stop.setVisibility(View.INVISIBLE);
            binding.stop.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                            binding.stop.getLayoutParams();
                    translationDistance = layoutParams.leftMargin + binding.stop.getWidth() / 2 + binding.restart.getWidth() / 2;
                    pauseAnimator = ObjectAnimator.ofFloat(binding.stop, "translationX",
                            -translationDistance, 0);
                    pauseAnimator.setDuration(animDuration);
                    pauseAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            busy = false;
                        }


                    });

                    pauseAnimator.start();
                    binding.stop.setVisibility(View.VISIBLE);
                }
            });

            return;
        }
        pauseAnimator = ObjectAnimator.ofFloat(binding.stop, "translationX",
                -translationDistance, 0);
        pauseAnimator.setDuration(animDuration);
        pauseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                busy = false;

            }


        });
        pauseAnimator.start();
    }

    ObjectAnimator restartAnimator;

    /**
     * The reverse slide moves the stop button from 0 to -translationDistance and hands the
     * caller's listener the end event. If no pause has measured the distance yet, the translation
     * is 0, but the listener still fires after 400 ms.
     */
    private void restartAnnimation(AnimatorListenerAdapter animatorListenerAdapter) {

        restartAnimator = ObjectAnimator.ofFloat(binding.stop, "translationX", 0,
                -translationDistance);
        restartAnimator.addListener(animatorListenerAdapter);
        restartAnimator.setDuration(animDuration);
        restartAnimator.start();
    }


    /**
     * Duration in milliseconds shared by both stop-button slides; the map reveals use their own
     * 500 ms.
     */
    int animDuration = 400;

    /**
     * Measured once in pauseAnnimation and reused afterward; 0 means it has not been measured yet.
     */
    int translationDistance;
    /**
     * Starts true, so restart, pause, lock and unlock taps do nothing until the first slide
     * animation ends and clears it.
     */
    boolean busy = true;

    /** Set once the view model observers are registered, so later onStart calls skip them. */
    boolean observersRegistered;

    @Override
    public int setContent() {
        return R.layout.v2_fragment_gps_sport_detail_timer;
    }

    /**
     * Below API 23, on one device brand that also has a navigation bar, the bar runs full screen;
     * everywhere else only the title-bar offset is applied to the root view.
     */
    @Override
    public void initImmersionBar() {
        if (Build.VERSION.SDK_INT < 23 && android.os.Build.BRAND.equals("Huawei") &&
                ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this)
                    .titleBar(binding.rootView)//状态栏下面
                    .fullScreen(true)
                    .init();
        } else {
            ImmersionBar.with(this).titleBar(binding.rootView).init();
        }
    }

    /**
     * INVISIBLE keeps the tip's space, so the buttons below it do not shift.
     */
    private void dismissTip() {
        binding.llShowLongpressTip.setVisibility(View.INVISIBLE);
    }

    /**
     * The stop tip shows the centre view; the locked tip below hides it, and this is the only
     * difference between them.
     */
    private void showStopTip() {
        binding.viewCenter.setVisibility(View.VISIBLE);
        binding.tvLongpressTip.setText(R.string.stop_longpress_tip);
        binding.llShowLongpressTip.setVisibility(View.VISIBLE);
    }

    private void showLockedTip() {
        binding.viewCenter.setVisibility(View.GONE);
        binding.tvLongpressTip.setText(R.string.locked_longpress_tip);
        binding.llShowLongpressTip.setVisibility(View.VISIBLE);
    }

    /**
     * Round-button overload called when a long press begins. It shows the same tip as the matching
     * show method so the user knows what holding does.
     */
    @Override
    public void onStart(RoundProgressBtn btn) {
        if (btn.getId() == R.id.stop) {
            binding.viewCenter.setVisibility(View.VISIBLE);
            binding.tvLongpressTip.setText(R.string.stop_longpress_tip);
        } else if (btn.getId() == R.id.locked) {
            binding.viewCenter.setVisibility(View.GONE);
            binding.tvLongpressTip.setText(R.string.locked_longpress_tip);
        }


        binding.llShowLongpressTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancle(RoundProgressBtn btn) {
        if (btn.getId() == R.id.stop) {
        } else if (btn.getId() == R.id.locked) {
        }
    }

    /**
     * Called when a long press completes. Stop ends the session only if the model reports enough
     * distance, and otherwise asks first. Locked restores the running layout and hides the tip.
     */
    @Override
    public void onFinish(RoundProgressBtn btn) {
        if (btn.getId() == R.id.stop) {
            if (viewModel2.isDistanceEnough()) {
                viewModel2.end();

            } else {
                showLengthAtleastDialog(getActivity());
            }
        } else if (btn.getId() == R.id.locked) {
            showBtn(false, true, true, false, false, true);
            dismissTip();
        }
    }

    /**
     * The left button only closes the dialog. The right button closes it and ends the session
     * anyway, without rechecking distance.
     */
    public void showLengthAtleastDialog(final Context activity) {
        final CustomDialog dialog = new CustomDialog(activity);

        dialog.setText(activity.getResources()
                .getString(R.string.gps_sport_stop_show_atleast_length_title),
                activity.getResources()
                        .getString(R.string.gps_sport_stop_show_atleast_length_content),
                activity.getResources().getString(R.string.CE_Cancel),
                activity.getResources().getString(R.string.Comment_sure));

        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                viewModel2.end();
            }
        });
        dialog.show();
    }

    /**
     * Setting the LiveData to its own current value makes it dispatch again to active observers,
     * so the top view's setDevMixSport reruns with the same data. setValue must be called on the
     * main thread.
     */
    @Override
    public void onCallBack() {
        viewModel2.devMixSportMutableLiveData.setValue(viewModel2.devMixSportMutableLiveData.getValue());
    }

    /**
     * False maps to GONE rather than INVISIBLE, so hidden buttons give up their space in the row.
     */
    private int getVisible(boolean visible) {
        if (visible) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }


    public static Bitmap bitmap;
    public static Animator circularReveal;
    /**
     * Request code matched in onActivityResult to recognise the return from the settings screen.
     */
    private static final int REQUEST_SETTING = 500;

}
