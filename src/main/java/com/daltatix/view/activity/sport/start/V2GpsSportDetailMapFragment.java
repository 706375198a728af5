/*
 * Shows the live map page of a GPS sport session, driven by the shared V2GpsSportVM taken from the
 * host V2GpsSportActivity. Location updates move the map's own-location display once the map has
 * loaded, point-list updates redraw the track, and sport type or status changes rewrite the title.
 * The buttons switch the map type, recenter on the latest fix, or snapshot the map and post the
 * map-to-timer UI action. initMap must run before the observers are registered, because they
 * dereference mMapWrapper and mMapDrawHelper.
 */
package com.daltatix.view.activity.sport.start;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailMapBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.entity.SportType;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2GpsSportActivity;
import com.daltatix.view.fragment.base.BaseFragment;
import com.daltatix.vm.V2GpsSportVM;
import com.daltatix.vm.base.NoViewModel;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.IMapWrapper;
import com.talsaro.v2.gps.map.MapDrawHelper;
import com.talsaro.v2.gps.map.MapFragment;
import com.talsaro.v2.gps.map.MapLayout;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;

public class V2GpsSportDetailMapFragment extends BaseFragment<NoViewModel, V2FragmentGpsSportDetailMapBinding> implements View.OnClickListener {

    V2GpsSportVM v2GpsSportVM;
    MapFragment mMapFragment;
    IMapWrapper mMapWrapper;
    MapDrawHelper mMapDrawHelper;
    MapLayout mapLayout;

    @Override
    public void initImmersionBar() {
        // Full-screen mode applies only below API 23, on devices reporting one specific brand
        // string, and only when a navigation bar is present; every other device gets the default
        // immersion bar.
        if (Build.VERSION.SDK_INT < 23 && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this)
                    .fullScreen(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .init();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on every start, so the bar setup is restored when the fragment returns to the
        // foreground.
        initImmersionBar();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    private void setTitle(SportType sportType, String pauseStr) {
        TextView tvTitle = bindingView.getRoot().findViewById(R.id.tv_title);
        if (sportType != null && tvTitle != null) {
            // A pause text is appended after a colon, so a type named "Run" with pause text
            // "Paused" shows "Run:Paused", and a null pause text shows "Run" alone. A null sport
            // type or a missing title view leaves the title unchanged.
            tvTitle.setText(sportType.name + (pauseStr == null ? "" :  ":" + pauseStr));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a V2GpsSportActivity, and the view model is shared with
        // it rather than created here.
        v2GpsSportVM = ((V2GpsSportActivity) getActivity()).getViewModel();
        bindingView.goTimer.setOnClickListener(this);
        bindingView.map.setOnClickListener(this);
        bindingView.location.setOnClickListener(this);
        // Must come before the observers below, which use the wrapper and draw helper that initMap
        // assigns.
        initMap();
        //定位回调
        v2GpsSportVM.locationMutableLiveData.observe(getViewLifecycleOwner(), new Observer<Location>() {
            @Override
            public void onChanged(Location location) {
                // Fixes that arrive before the map has loaded are dropped, and only later updates
                // reach the map.
                if(mMapWrapper.isLoaded()){
                    mMapWrapper.setMyLocationData(location);
                }
            }
        });
        //画路线回调
        v2GpsSportVM.pointList.observe(getViewLifecycleOwner(), new Observer<ArrayList<PointData>>() {
            @Override
            public void onChanged(ArrayList<PointData> pointData) {
                // The whole current point list is passed on each emission rather than only the new
                // points.
                mMapDrawHelper.draw(pointData, 2);
            }
        });
        //sportType改变回调
        v2GpsSportVM.sportType.observe(getViewLifecycleOwner(), new Observer<SportType>() {
            @Override
            public void onChanged(SportType sportType) {
                setTitle(sportType, null);
            }
        });
        //sportStatus改变回调
        v2GpsSportVM.sportStatus.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Statuses other than pause and start leave the title as it is.
                if (integer == V2GpsSportVM.STATUS_PAUSE) {
                    setTitle(v2GpsSportVM.sportType.getValue(), getString(R.string.liu_pause));
                } else if (integer == V2GpsSportVM.STATUS_START){
                    setTitle(v2GpsSportVM.sportType.getValue(), null);
                }
            }
        });
    }

    @Override
    public int setContent() {
        return R.layout.v2_fragment_gps_sport_detail_map;
    }

    private void initMap() {
        mMapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mMapWrapper = mMapFragment.getMapWrapper();
        mMapDrawHelper = new MapDrawHelper(mMapWrapper);
        mapLayout = bindingView.getRoot().findViewById(R.id.map_layout);
        mapLayout.setOnTouchMoveListener(new MapLayout.OnTouchMoveListener() {
            @Override
            public void onMove(float dX, float dY) {

            }
        });
        locFollow();
        mMapWrapper.setOnMapLoadedCallback(new IMapWrapper.MapLoadedCallback() {
            @Override
            public void onMapLoadedCallback() {
                // Once the map loads, it first zooms to fit any points already recorded, then
                // centers on the latest fix at the default zoom, but only when the map fragment
                // has no last address.
                if (mMapWrapper != null && v2GpsSportVM.pointList.getValue() != null) {
                    mMapWrapper.zoom(v2GpsSportVM.pointList.getValue(), true);
                }
                if (!mMapFragment.hasLastAddress()) {
                    if (v2GpsSportVM.getLastestLoc() != null) {
                        mMapWrapper.newLatLngZoom(MapUtil.Loc2Point(v2GpsSportVM.getLastestLoc()), GPSMapInitUtils.getDefaultZoom(), true);

                    }
                }
            }
        });

    }


    private void locFollow() {
        if (mMapWrapper != null) {
            mMapWrapper.setMyLocationConfig(true, true);

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.map) {
            mMapWrapper.changeMapType();
        } else if (v.getId() == R.id.location) {
            if (mMapWrapper != null) {
                Location location = v2GpsSportVM.locationMutableLiveData.getValue();
                if (location != null) {
                    // Nothing happens until the view model holds at least one location.
                    mMapWrapper.newLatLngZoom(MapUtil.Loc2Point(location), GPSMapInitUtils.getDefaultZoom(), true);
                }
            }

        } else if (v.getId() == R.id.go_timer) {
            getDView();
        }
    }

    private void getDView() {
        // Turns on and builds the drawing cache of the whole window's decor view before the
        // map-to-timer switch is posted.
        View dView = getActivity().getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        // Posted at once, before the snapshot, which arrives later through the callback.
        v2GpsSportVM.uiAction.setValue(V2GpsSportVM.UI_ACTION_MAP_2_TIMER);
        try {
            mMapWrapper.snapshot(new IMapWrapper.SnapshotCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    // Both branches store the new bitmap. When no bitmap had been stored yet, the
                    // map-to-timer action is posted a second time once the snapshot is ready.
                    if (v2GpsSportVM.timeGPSSportAnim.bitmapMap != null) {
                        v2GpsSportVM.timeGPSSportAnim.bitmapMap = bitmap;
                    } else {
                        v2GpsSportVM.timeGPSSportAnim.bitmapMap = bitmap;
                        v2GpsSportVM.uiAction.setValue(V2GpsSportVM.UI_ACTION_MAP_2_TIMER);
                    }

                }
            });
        } catch (Exception e) {
            // A failure here is only printed, and the action already posted above stays in effect.
            e.printStackTrace();
        }
    }

}
