/*
 * Shows the selected sport type and starts a workout from it. onStart wires the three buttons and
 * re-subscribes to the view model's sportType and startSport LiveData. A new sportType repaints
 * the title and icon, and a true startSport opens either the countdown screen or the GPS sport
 * screen. The start button runs permission, GPS and band-connection checks on the host
 * V2MainActivity before opening the countdown. Picking a type goes through
 * V2ChooseSportTypeActivity for a result, which onActivityResult posts into sportType so the same
 * observer updates the header.
 */
package com.daltatix.view.activity.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_ExerciseState;

import cn.dortafen.sport.databinding.V2FragmentSportBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.L;
import com.ralravik.util.ToastUtil;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.entity.GpsSportTypeConfigItem;
import com.daltatix.entity.SportType;
import com.daltatix.utils.GpsSportHelper.GSState;
import com.daltatix.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import com.daltatix.utils.V2SystemUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2GpsSportActivity;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.sport.setting.V2GpsSportSettingActivity;
import com.daltatix.view.activity.sport.sporttype.V2ChooseSportTypeActivity;
import com.daltatix.view.activity.sport.sporttype.V2SportTypeVM;
import com.daltatix.view.activity.sport.start.V2CountBackWordsActivity;
import com.daltatix.view.fragment.base.BaseFragment;
import com.daltatix.vm.V2MainVM;

public class V2SportFragment extends BaseFragment<V2SportTypeVM, V2FragmentSportBinding> implements View.OnClickListener {
    /**
     * Request code for the sport-type chooser; onActivityResult acts only on results carrying this
     * code.
     */
    int REQUEST_FOR_CHOOSE_SPORT = 1;

    public int setContent() {
        return R.layout.v2_fragment_sport;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        L.d("onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar();
        bindingView.setting.setOnClickListener(this);
        bindingView.btnGoMap.setOnClickListener(this);
        bindingView.btnChooseSport.setOnClickListener(this);

        // onStart can run many times over the fragment's life, so old observers are removed first;
        // otherwise each restart would add another observer and a start event would fire once per
        // observer.
        viewModel.sportType.removeObservers(this);
        viewModel.startSport.removeObservers(this);
        viewModel.sportType.observe(this, new Observer<SportType>() {
            @Override
            public void onChanged(SportType sportType) {
                if(sportType!=null){
                    bindingView.myTitle.setText(sportType.name);
                    bindingView.viewType.setBackgroundResource(sportType.iconBlack);
                }
            }
        });

        viewModel.startSport.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.d("SportFragment","startsport = "+aBoolean);
                if (aBoolean!=null&&aBoolean) {
                    startSport(viewModel.getSport());
                    // Resetting to false consumes the event: LiveData hands its last value to
                    // newly attached observers, so a lingering true would relaunch the workout on
                    // the next onStart.
                    viewModel.startSport.setValue(false);
                }
            }
        });

    }

    /**
     * With no exercise state the workout starts through the countdown screen; with one, the GPS
     * sport screen opens directly, given the state's start time, total time and value.
     */
    public void startSport(K6_ExerciseState sports){
        if (sports==null) {
            V2CountBackWordsActivity.startMyActivity(getActivity(),viewModel.sportType.getValue());
        }else{
            V2GpsSportActivity.startMyActivity(getActivity(),viewModel.sportType.getValue(),sports.getStartTime(),sports.getTotalTime(),sports.getValue());
        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d("onHiddenChanged=" + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.d("onResumeConnectStatus");
    }

    /**
     * setting and btn_choose_sport have their own branches; any other clicked view takes the start
     * path, and btnGoMap is the only other view registered here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting) {
            startActivity(new Intent(getContext(), V2GpsSportSettingActivity.class));
        } else if (v.getId() == R.id.btn_choose_sport) {
            V2ChooseSportTypeActivity.startChooseSport(this, V2MainVM.sportTypeList, REQUEST_FOR_CHOOSE_SPORT);
        } else {

            // Each host-activity check that returns false ends the click, so the start path goes
            // on only when all of them return true. The location check runs only when
            // V2SystemUtils.systemAbove6() is true. The casts require the host to be
            // V2MainActivity and throw ClassCastException otherwise.
            if (V2SystemUtils.systemAbove6()) {
                if (!(((V2MainActivity) getActivity()).requestLocationPermission()))
                    return;
            }

            if (!(((V2MainActivity) getActivity()).requestRecognitionPermission()))
                return;

            if (!(((V2MainActivity) getActivity()).requestStoragePermission()))
                return;

            // Without a selected type the click does nothing.
            if (viewModel.sportType.getValue() != null) {
                GpsSportTypeConfigItem configItem = GpsSportTypeConfigUtils.getInstance(App.getInstance()).getSensorConfigs(viewModel.sportType.getValue().type);
                // The chosen type's sensor config decides whether the GPS switch must be opened
                // first; types without the GPS_ACTION flag skip that step.
                boolean isHaveGps = GpsSportTypeConfigItem.hasConfig(GSState.GPS_ACTION, configItem.getSensor());

                if (isHaveGps) {
                    if (!((V2MainActivity) getActivity()).requestLocPermissionAndOpenGpsSwitch(R.string.open_gps_switch_for_gpssport)) {
                        return;
                    }
                }

                // Types that need the band start only while K6BlueTools reports a connection;
                // otherwise a toast is shown and nothing starts. Types that don't need the band go
                // straight to the countdown.
                if (configItem.isNeedConnectBand()){
                    if (K6BlueTools.isConnectOk()) {
                        V2CountBackWordsActivity.startMyActivity(getActivity(),viewModel.sportType.getValue());
                    }else{
                        ToastUtil.showToast(getContext(),R.string.device_not_connected);
                    }
                }else{
                    V2CountBackWordsActivity.startMyActivity(getActivity(),viewModel.sportType.getValue());
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes, and a chooser left without a pick (no RESULT_OK), keep
        // the current type.
        if (requestCode == REQUEST_FOR_CHOOSE_SPORT) {

            if (resultCode == Activity.RESULT_OK) {
                // The chooser's row tap always attaches the picked type under CHOOSE_RESULT with
                // RESULT_OK, so data is present here. postValue hands the type to the sportType
                // observer on the main thread.
                SportType sportType = (SportType) data.getSerializableExtra(V2ChooseSportTypeActivity.CHOOSE_RESULT);
                //更换运动类型
                viewModel.sportType.postValue(sportType);
            }
        }

    }

    @Override
    public void initImmersionBar() {
        // Only Huawei devices below Android M that have a navigation bar get the full-screen
        // setup; every other case uses the plain title-bar setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && android.os.Build.BRAND.equals("Huawei")) {
            if (ImmersionBar.hasNavigationBar(getActivity())) {
                ImmersionBar.with(this).titleBar(bindingView.rootView).fullScreen(true).init();
            } else {
                ImmersionBar.with(this).titleBar(bindingView.rootView).init();
            }
        } else {
            ImmersionBar.with(this).titleBar(bindingView.rootView).init();
        }
    }

    /**
     * The left button is hidden, so only confirm is visible. Confirming dismisses the dialog, then
     * asks the host activity for location permission.
     */
    public void openLocationPermissionDialog() {

        CustomDialog dialog = new CustomDialog(getContext());
        dialog.setText(this.getString(R.string.system_permisstion_tips_title), this.getString(R.string.location_permisstion_tips_content), this.getString(R.string.CE_Cancel), this.getString(R.string.Comment_sure));
        dialog.hiddenLeftBtn();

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
                ((V2MainActivity) getActivity()).requestLocationPermission();
            }
        });
        dialog.show();
    }
}
