/*
 * Shows the live map page of a GPS sport session hosted by V2GpsSportActivity, sharing that
 * activity's V2GpsSportVM instead of owning a view model. onActivityCreated wires the buttons and
 * builds the map objects in initMap. Only then does it subscribe to location, track points, sport
 * type and status, whose observers use those map objects. The track is redrawn on every point-list
 * change, and the title shows the sport name plus a pause label while paused. The timer button
 * captures a map snapshot into the view model's animation state.
 */
package cn.dradanor.view.fragment;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.dradanor.entity.SportType;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2GpsSportVM;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailMapBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.IMapWrapper;
import com.talsaro.v2.gps.map.MapDrawHelper;
import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.MapFragment;
import com.talsaro.v2.gps.map.MapLayout;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.loc.ILocationClient;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;

public class V2GpsSportDetailMapFragment extends BaseFragment<NoViewModel, V2FragmentGpsSportDetailMapBinding> implements View.OnClickListener {

    /**
     * Assigned from the host activity in onActivityCreated; every click and observer path relies
     * on that call having run.
     */
    V2GpsSportVM sportViewModel;
    MapFragment mapFragment;
    IMapWrapper mapWrapper;
    MapDrawHelper mapDrawHelper;


    @Override
    public void initImmersionBar() {
        // Full-screen mode applies only to devices older than Android M whose brand string is
        // exactly "Huawei" and that report a navigation bar; all others get the default bar setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this).fullScreen(true).init();
            return;
        }
        ImmersionBar.with(this).init();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, not only the first one.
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

    MapLayout mapLayout;

    private void setTitle(SportType sportType, String title) {
        // Looked up from the binding root, so a layout without tv_title makes this a no-op.
        TextView tvTitle = (TextView) binding.getRoot().findViewById(R.id.tv_title);
        if (sportType != null && tvTitle != null) {
            // A title is appended after a colon: name Run with title Paused gives Run:Paused,
            // while a null title shows the name alone.
            tvTitle.setText(sportType.name + (title == null ? "" : ":" + title));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be V2GpsSportActivity; sharing its view model keeps this
        // page on the same session state.
        sportViewModel = ((V2GpsSportActivity) getActivity()).getViewModel();

        binding.goTimer.setOnClickListener(V2GpsSportDetailMapFragment.this);
        binding.map.setOnClickListener(V2GpsSportDetailMapFragment.this);
        binding.location.setOnClickListener(V2GpsSportDetailMapFragment.this);

        // Must run before the observers below, since they call mapWrapper and mapDrawHelper as
        // soon as LiveData delivers a current value.
        initMap();

        //监听地图信息值改变，进行地图更新
        sportViewModel.locationMutableLiveData.observe(getViewLifecycleOwner(), new Observer<Location>() {
            @Override
            public void onChanged(@Nullable Location location) {
                // Location updates that arrive before the map finishes loading are dropped; the
                // next update after loading sets the marker.
                if (mapWrapper.isLoaded())
                    mapWrapper.setMyLocationData(location);
            }
        });
        sportViewModel.pointList.observe(getViewLifecycleOwner(), new Observer<ArrayList<PointData>>() {
            @Override
            public void onChanged(@Nullable ArrayList<PointData> pointData) {
                // The whole point list is passed on every change, not only new points.
                mapDrawHelper.draw(pointData, 2);
            }
        });

        sportViewModel.sportType.observe(getViewLifecycleOwner(), new Observer<SportType>() {
            @Override
            public void onChanged(@Nullable SportType sportType) {
                setTitle(sportType, null);
            }
        });

        sportViewModel.sportStatus.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Status 1 shows the pause label and 0 the plain name; other values leave the
                // title as it is.
                if (integer == 1) {
                    setTitle(sportViewModel.sportType.getValue(), getString(R.string.liu_pause));
                } else if (integer == 0) {
                    setTitle(sportViewModel.sportType.getValue(), null);
                }
            }
        });

    }

    private void initMap() {
        // Looks up the child MapFragment by id; the wrapper and draw helper built from it are
        // shared by the observers and click handlers.
        mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mapWrapper = mapFragment.getMapWrapper();
        mapDrawHelper = new MapDrawHelper(mapWrapper);

        // 设置注册触摸事件监听器
        mapLayout = (MapLayout) binding.getRoot().findViewById(R.id.map_layout);
        mapLayout.setOnTouchMoveListener(new MapLayout.OnTouchMoveListener() {
            @Override
            public void onMove(float dx, float dy) {

            }
        });

        // Follow-my-location is enabled before the load callback is registered.
        locFollow();

        mapWrapper.setOnMapLoadedCallback(new IMapWrapper.MapLoadedCallback() {
            @Override
            public void onMapLoadedCallback() {
                // Once loaded, the camera fits the track recorded so far; with no points yet it
                // stays put.
                if (mapWrapper != null && sportViewModel.pointList.getValue() != null) {
                    mapWrapper.zoom(sportViewModel.pointList.getValue(), true);
                }
                // A one-shot location request is made only when the map fragment has no last
                // address, centering the map on that fix at the default zoom.
                if (!mapFragment.hasLastAddress())
                    MapFactory.createLocationClient(getActivity(), new ILocationClient.MyLocationChangeListener() {
                        @Override
                        public void onMyLocationChange(Location location, String province, String city, String district, String address) {
                            if (mapWrapper != null) {
                                mapWrapper.newLatLngZoom(MapUtil.Loc2Point(location), GPSMapInitUtils.getDefaultZoom(), true);
                            }
                        }
                    }).requestOnceLocation();
            }
        });
    }


    /**
     * 设置定位点跟随
     */
    private void locFollow() {
        if (mapWrapper != null)
            mapWrapper.setMyLocationConfig(true, true);
    }

    @Override
    public void onClick(View view) {
        // map toggles the map type, location recenters on the view model's last location and does
        // nothing if none is known yet, and go_timer starts the snapshot.
        if (view.getId() == R.id.map) {
            mapWrapper.changeMapType();
        } else if (view.getId() == R.id.location) {
            if (mapWrapper != null) {
                Location old = sportViewModel.locationMutableLiveData.getValue();
                if (old != null) {
                    mapWrapper.newLatLngZoom(MapUtil.Loc2Point(old), GPSMapInitUtils.getDefaultZoom(), true);
                }
            }
        } else if (view.getId() == R.id.go_timer) {
            getDView();
        }
    }

    private void getDView() {
        View decorview = getActivity().getWindow().getDecorView();
        // Drawing cache for the whole window is enabled and built before the map snapshot is
        // requested.
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        // uiAction is set to -1 before the snapshot is requested, without waiting for it.
        sportViewModel.uiAction.setValue(-1);
        //地图截屏
        try {
            mapWrapper.snapshot(new IMapWrapper.SnapshotCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmapMap) {
                    // Both branches store the new bitmap; only the first snapshot, when no bitmap
                    // was stored before, also sets uiAction to -1 a second time.
                    if (sportViewModel.timeGPSSportAnim.bitmapMap != null) {
                        sportViewModel.timeGPSSportAnim.bitmapMap = bitmapMap;
                    } else {
                        sportViewModel.timeGPSSportAnim.bitmapMap = bitmapMap;
                        sportViewModel.uiAction.setValue(-1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setContent() {
        return R.layout.v2_fragment_gps_sport_detail_map;
    }
}
