/*
 * Lets the user pick a sport type from a horizontal list and start a session, checking location,
 * storage and background-location permissions before opening SportActivity with the chosen type.
 * It also runs a one-shot location lookup: the presenter asks this view to start locating, a fix
 * travels back through the presenter to showLocation and on to MainActivity, and two chained
 * 15-second timeouts bound the wait. The locationManager field doubles as the "lookup in progress"
 * marker: startLocating only acts while it is null, and the failure paths reset it.
 */
package com.yh.vfit.ui.module.main.sport;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.sport.start.StartSportGaoDeFragment;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.views.recycler.SpacesItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import logging.Logger;

public class SportFragment extends BaseImmersiveFragment<SportPresenter> implements SportContract.ISportView,
        OnItemClickListener, LocationListener {

    /**
     * Holds the pending timeout callbacks; clearing it with a null token removes both the first
     * and the retry timeout at once.
     */
    private Handler timeoutHandler = new Handler();
    /**
     * Milliseconds: 15000 gives 15 seconds for the first attempt and again for the retry.
     */
    private static final int LOCATION_TIMEOUT = 15000;
    private LocationManager locationManager;

    @BindView(R.id.rv_sport_type)
    RecyclerView rvSportType;
    private SportTypeAdapter sportTypeAdapter;
    private MainActivity mainActivity;

    public static void launchFromFragment(final SportFragment fragment,
                                          final Bundle bundle) {
        // Static wrapper that the permission callbacks call.
        fragment.launchSportActivity(bundle);
    }


    private boolean checkStoragePermission() {
        String[] storagePermission;

        // From Android 13 the media permissions are checked instead of the broad storage ones, so
        // the set depends on the SDK level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            storagePermission = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO};
        } else {
            storagePermission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        if (PermissionsUtil.hasPermissions(this, storagePermission)) {
            return true;
        } else {
            Disposable disposable = PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {

                        }

                        @Override
                        public void onDeniedPermanently() {

                        }
                    }, storagePermission
            );

            // The request's subscription is added to the presenter's subscription manager.
            getPresenter().getSubscriptionManager().addDisposable(disposable);
            // Returns false right after requesting, so the caller stops; the listener does
            // nothing, and the user must tap start again once granted.
            return false;
        }
    }

    @Override
    public void showLocation(Location location) {
        // Final hop of a fix: presenter, then this view, then MainActivity.
        mainActivity.onLocationChanged(location);
    }

    @Override
    @NonNull
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // Items are sport type numbers starting at 1; the adapter maps each to a name.
        List<Integer> sportList = getPresenter().getSportTypes();
        sportTypeAdapter.setList(sportList);
    }

    @Override
    @NonNull
    public View createView(@NonNull LayoutInflater inflater,
                           @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sport, container, false);
    }

    @Override
    public void initView() {
        mainActivity = (MainActivity) getActivity();
        // The adapter indexes these names by sport type minus one, so array order must follow the
        // type numbering.
        String[] sportTypes = getResources().getStringArray(R.array.SportType);
        sportTypeAdapter = new SportTypeAdapter(R.layout.item_sport_type, Arrays.asList(sportTypes));
        rvSportType.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvSportType.setAdapter(sportTypeAdapter);
        sportTypeAdapter.setOnItemClickListener(this);
        int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.dp_28);
        int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.dp_30);
        rvSportType.addItemDecoration(new SpacesItemDecoration(0, 0,
                verticalSpacing, verticalSpacing, horizontalSpacing));
    }

    @Override
    public SportPresenter createPresenter() {
        return new SportPresenter(this);
    }

    public final boolean isLocationEnabled() {
        // Needs locationManager to be set; true when either the GPS or the network provider is on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public final void onLocationTimeout() {
        // First timeout: drop the current listener and retry once on the network provider.
        locationManager.removeUpdates(this);
        Logger.d("定位超时");
        requestLocation();
    }


    public final void onRetryLocationTimeout(){
        locationManager.removeUpdates(this);
        Logger.d("重试定位超时");
        // Nulling the manager ends the lookup, so the next startLocating begins from scratch.
        locationManager = null;
    }

    public final void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }


    public final void launchSportActivity(Bundle bundle) {
        // Every launch from this screen selects the GaoDe start fragment.
        bundle.putString("fragment_name", StartSportGaoDeFragment.class.getSimpleName());
        mainActivity.startActivityWithBundle(SportActivity.class, bundle);
    }

    @OnClick(R.id.iv_sport_start)
    public void onClick(View view){
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.iv_sport_start) {
            // Items are sport types, so the selected position maps to a type, e.g. position 0
            // gives the first type in the presenter's list.
            int sportType = sportTypeAdapter.getItem(sportTypeAdapter.getSelectPosition());
            // Location permission is only needed for the types in isLocationRequired; if
            // MainActivity reports it missing, the click ends here.
            if (getPresenter().isLocationRequired(sportType) && !mainActivity.checkLocationPermission()) return;
            if (!checkStoragePermission()) return;
            bundle.putInt("sport_type", sportType);
            // From Android 10 these location permissions are requested before launch; all three
            // outcomes launch anyway, so the session starts even when they are denied.
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && !PermissionsUtil.hasPermissions(SportFragment.this, permissions)) {
                PermissionsUtil.requestPermissions(SportFragment.this, new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                        SportFragment.launchFromFragment(SportFragment.this, bundle);
                    }

                    @Override
                    public void onDenied() {
                        Logger.log("onRefuse");
                        SportFragment.launchFromFragment(SportFragment.this, bundle);
                    }

                    @Override
                    public void onDeniedPermanently() {
                        Logger.log("onNoLongerAsk");
                        SportFragment.launchFromFragment(SportFragment.this, bundle);
                    }
                }, permissions);
            } else {
                launchSportActivity(bundle);
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending timeouts so they cannot run after the fragment is destroyed.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        getPresenter().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        Logger.d("定位获取成功");
        // Passes the fix on, then stops updates and cancels both timeouts so one fix ends the
        // lookup; locationManager stays set, so later startLocating calls do nothing.
        getPresenter().onLocationReceived(location);
        locationManager.removeUpdates(this);
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void requestLocation() {
        // Either permission suffices; with neither, no retry is made and no retry timeout is
        // posted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // The retry uses the network provider only, at 1 s or 10 m.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    1000, 10, this);
            // Bounds the retry with the second timeout, which ends the lookup.
            timeoutHandler.postDelayed(this::onRetryLocationTimeout, LOCATION_TIMEOUT);
        }
    }

    public void triggerLocating() {
        // The presenter may be absent, so the call is skipped then.
        if (getPresenter() != null) {
            getPresenter().startLocating();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only stores the position; the adapter re-binds to move the check mark.
        sportTypeAdapter.setSelectPosition(position);
    }

    @Override
    public void startLocating() {
        if (locationManager == null) {
            // Assigned first so the checks below can use it; each failure path resets it so a
            // later call can try again.
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {   //判断是否具有权限
                locationManager = null;
                return;
            }

            if (!isLocationEnabled()) {
                Logger.d("定位服务未开启");
                // Sends the user to system settings; locating must be triggered again afterwards.
                openLocationSettings();
                locationManager = null;
                return;
            }

            // Posted before requesting updates so it covers whichever provider is chosen.
            timeoutHandler.postDelayed(this::onLocationTimeout, LOCATION_TIMEOUT);

            // GPS is preferred and asks for every update (0 ms, 0 m).
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Logger.d("定位GPS");
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0,0,this);
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Logger.d("定位网络");
                // 1 秒更新一次，或最小位移变化超过 10 米更新一次；
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, this);
            }
        }
    }
}
