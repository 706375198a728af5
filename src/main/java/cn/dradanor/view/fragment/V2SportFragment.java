/*
 * Shows the currently chosen sport type and starts a sport session from it. onStart sets the click
 * listeners and observes two view-model LiveData fields: sportType redraws the title and icon, and
 * startSport, when true, opens the countdown screen or resumes the GPS sport screen. The start
 * button checks, in order, location permission, the GPS switch when the sport's config has a GPS
 * action, and the band connection when the config requires one. The choose-sport button and
 * onActivityResult share requestCode, and the returned SportType is posted back into sportType.
 * The map helpers bind a child MapFragment and centre it on the device location once the map has
 * loaded.
 */
package cn.dradanor.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_ExerciseState;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.view.activity.V2ChooseSportTypeActivity;
import cn.dradanor.view.activity.V2CountBackWordsActivity;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dradanor.view.activity.V2GpsSportSettingActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2MainVM;
import cn.dradanor.vm.V2SportTypeVM;
import cn.dortafen.sport.databinding.V2FragmentSportBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.yanzhenjie.permission.AndPermission;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.IMapWrapper;
import com.talsaro.v2.gps.map.MapDrawHelper;
import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.MapFragment;
import com.talsaro.v2.gps.map.MapLayout;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.loc.ILocationClient;

/**
 * viewModel is a V2SportTypeVM that BaseFragment obtains in onActivityCreated, and binding is
 * inflated from v2_fragment_sport, so both are ready by the time onStart runs.
 */
public class V2SportFragment extends BaseFragment<V2SportTypeVM,V2FragmentSportBinding> implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        binding.setting.setOnClickListener(this);
        binding.btnGoMap.setOnClickListener(this);
        binding.btnChooseSport.setOnClickListener(this);
        // onStart runs every time the fragment is started again. Without removing the old
        // observers first, each restart would add another pair, and one startSport event would
        // then launch the activity several times.
        viewModel.sportType.removeObservers(this);
        viewModel.startSport.removeObservers(this);
        viewModel.sportType.observe(this, new Observer<SportType>() {
            @Override
            public void onChanged(@Nullable SportType sportType) {
                // A null sport type leaves the previous title and icon in place.
                if(sportType!=null){
                    binding.myTitle.setText(sportType.name);
                    binding.viewType.setBackgroundResource(sportType.iconBlack);
                }
            }
        });

        viewModel.startSport.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                Log.d("mira","startsport = "+aBoolean);
                // LiveData hands its latest value to each observer that registers later. Setting
                // the flag back to false stops the next onStart from starting the same session a
                // second time.
                if(aBoolean!=null&&aBoolean){
                    startSport(viewModel.getSport());
                    viewModel.startSport.setValue(false);
                }
            }
        });
    }

    /**
     * A null state starts a fresh session through the countdown screen. A non-null state resumes
     * the GPS screen with the stored start time, total time and value of that state.
     */
    public void startSport(K6_ExerciseState exerciseState){
        if(exerciseState==null){
            V2CountBackWordsActivity.startMyActivity(getActivity(), viewModel.sportType.getValue());
        }else{
            V2GpsSportActivity.startMyActivity(getActivity(), viewModel.sportType.getValue(),
                    exerciseState.getStartTime(),exerciseState.getTotalTime(),exerciseState.getValue());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d("onHiddenChanged="+hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.d("onResumeConnectStatus");
    }

    @Override
    public int setContent() {
        return R.layout.v2_fragment_sport;
    }

    @Override
    public void onClick(View v) {
        // The settings and choose-sport ids are handled first; any other clicked view, here
        // btnGoMap, takes the start-sport path.
        if(v.getId()==R.id.setting){
            startActivity(new Intent(getContext(), V2GpsSportSettingActivity.class));
        } else if(v.getId() == R.id.btn_choose_sport){
            V2ChooseSportTypeActivity.startChooseSport(this, V2MainVM.sportTypeList,requestCode);
        } else{
            boolean todo = true;

            // Below Android 6 the run goes on without asking. Otherwise requestLocationPermission
            // must return true, and false stops the start.
            if(!V2SystemUtils.systemAbove6()){
                todo = true;
            }else if(((V2MainActivity) getActivity()).requestLocationPermission()){
                todo = true;
            }else{
                todo = false;
            }

            if(todo) {
                // With no sport type chosen yet, the click does nothing.
                if(viewModel.sportType.getValue()!=null) {
                    // The config is looked up by the sport's type and decides the two checks
                    // below.
                    GpsSportTypeConfigItem configItem = GpsSportTypeConfigUtils.getInstance(App.getInstance()).getSensorConfigs(viewModel.sportType.getValue().type);

                    // Only sports whose config has GPS_ACTION for their sensor need the GPS
                    // switch. If that request returns false, the start is dropped.
                    if (configItem.hasConfig(GSState.GPS_ACTION, configItem.getSensor())) {
                        if (((V2MainActivity) getActivity()).requestLocPermissionAndOpenGpsSwitch(R.string.open_gps_switch_for_gpssport)) {
                            todo = true;
                        } else {
                            todo = false;
                        }
                    }
                    if(todo){
                        // 只有在要求手表连接状态才判断手表连接状态
                        if(configItem.isNeedConnectBand()){ // 只有在要求手表连接的状态才需要判断手表的连接状态
                            // When the band is not connected, a toast is shown instead of
                            // starting, and the user has to tap again after connecting.
                            if(K6BlueTools.isConnectOk()){
                                V2CountBackWordsActivity.startMyActivity(getActivity(), viewModel.sportType.getValue());
                            }else{
                                ToastUtil.showToast(getContext(),R.string.device_not_connected);
                            }
                        }else{ // 不要求手表连接状态不判断手表连接状态
                            V2CountBackWordsActivity.startMyActivity(getActivity(), viewModel.sportType.getValue());
                        }
                    }
                }
            }
        }
    }
    /**
     * The choose-sport request and onActivityResult compare against this field. The parameter
     * there hides it, so that method reads it as this.requestCode.
     */
    int requestCode = 1;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==this.requestCode){
            if(resultCode==Activity.RESULT_OK){
                // The chosen type comes back as a Serializable extra under CHOOSE_RESULT.
                // postValue hands it to the main thread, where the sportType observer redraws the
                // title and icon.
                SportType sportType = (SportType) data.getSerializableExtra("CHOOSE_RESULT");
                viewModel.sportType.postValue(sportType);
            }
        }
    }
    @Override
    public void initImmersionBar() {
        // Huawei devices below API 23 that have a navigation bar get fullScreen(true). All other
        // devices get the plain setup, and both use rootView as the title bar.
        if (Build.VERSION.SDK_INT <23 && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this).titleBar(binding.rootView).fullScreen(true).init();
        } else {
            ImmersionBar.with(this).titleBar(binding.rootView).init();
        }
    }


    /**
     * These map fields are set only by initBaiduMap and stay null until it runs.
     */
    MapFragment mapFragment;
    IMapWrapper mapWrapper;
    MapLayout mapLayout;
    MapDrawHelper mapDrawHelper;
    /**
     * Finds the child MapFragment by id and builds the draw helper from its wrapper. Follow mode
     * is turned on before the map loads, and the location request waits for the map-loaded
     * callback.
     */
    private void initBaiduMap() {
        Log.d("mira","initBaiduMap()");
        mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mapWrapper = mapFragment.getMapWrapper();
        mapDrawHelper = new MapDrawHelper(mapWrapper);
        mapLayout = binding.mapLayout;

        // Touch moves on the map layout are ignored.
        mapLayout.setOnTouchMoveListener(new MapLayout.OnTouchMoveListener() {
            @Override
            public void onMove(float rawX, float rawY) {

            }
        });

        // locFollow
       locFollow();

        //配置地图初始状态
        mapWrapper.setOnMapLoadedCallback(new IMapWrapper.MapLoadedCallback() {
            @Override
            public void onMapLoadedCallback() {
                try {
                    // onGranted runs only when both location permissions are granted. The try
                    // block catches any exception from the request chain and prints it.
                    AndPermission.with(getContext()).runtime().permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .onGranted(permissions -> {
                                ILocationClient locationClient = MapFactory.createLocationClient(App.getInstance(), new ILocationClient.MyLocationChangeListener() {
                                    @Override
                                    public void onMyLocationChange(Location location, String type, String formatAddress, String city, String district) {
                                        // Each fix re-centres the map at the default zoom. The
                                        // accuracy is truncated to an int for the signal level, so
                                        // 12.7 m becomes level 12.
                                        if (null != mapWrapper) {
                                            mapWrapper.newLatLngZoom(MapUtil.Loc2Point(location), GPSMapInitUtils.getDefaultZoom(), true);
                                            binding.gpsSignLevel.setLevel((int)location.getAccuracy());
                                            Log.d("mira","onMyLocationChange");
                                        }
                                    }
                                });//监听回调定位信息
                                locationClient.requestOnceLocation();//请求一次定位
                                // The last known fix centres the map at once while the single
                                // request is still pending. When no fix is cached, the map is left
                                // as it is.
                                Location locationClientLocation = locationClient.obtainLastKnowLocation();//获取上次定位信息
                                if (null != locationClientLocation) {
                                    mapWrapper.newLatLngZoom(MapUtil.Loc2Point(locationClientLocation), GPSMapInitUtils.getDefaultZoom(), true);
                                }
                            }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Does nothing if mapWrapper is still null, so it has to run after initBaiduMap has assigned
     * it.
     */
    private void locFollow() {
        if (null != mapWrapper) {
            mapWrapper.setMyLocationConfig(true, false);//开启保持定位可见
        }
    }
}
