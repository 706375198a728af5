package com.talsaro.v2.gps.map.loc;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class GaodeLocationClient extends ILocationClient.ALocationClient implements AMapLocationListener {

	private final AMapLocationClient mlocationClient;
	private final AMapLocationClientOption mLocationOption;

	private Context mContext;
	private LocationManager mLocMangager;
	private boolean mTracking;

	public GaodeLocationClient(Context context, ILocationClient.MyLocationChangeListener listener) throws Exception {
		super(listener);
		mContext = context;
		mLocMangager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		mlocationClient = new AMapLocationClient(context);
		mLocationOption = new AMapLocationClientOption();
		mlocationClient.setLocationListener(GaodeLocationClient.this);
		// The interval is in milliseconds: 5 * 1000 = 5000 ms between fixes.
		mLocationOption.setInterval(5 * 1000);
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setSensorEnable(true);
		mlocationClient.setLocationOption(mLocationOption);
	}

	@Override
	public void start() {
		mTracking = true;
		mlocationClient.startLocation();
	}

	@Override
	public void stop() {
		mTracking = false;
		mlocationClient.stopLocation();
	}

	@Override
	public void requestOnceLocation() {
		mOnceFlag = true;
		// This reuses the continuous client. onLocationChanged stops it after the first usable
		// fix unless continuous tracking is running.
		mlocationClient.startLocation();
	}

	@Override
	public Location obtainLastKnowLocation() {
		if (mlocationClient == null)
			return null;
		return mlocationClient.getLastKnownLocation();
	}

	@Override
	public void enableBackgroundLocation(boolean backlocationEnabled ,int notifyId, Notification notification) {
	}

	@Override
	public void onLocationChanged(AMapLocation gaodeLocation) {
		if (null == gaodeLocation) {
			return;
		}
		if (mOnceFlag) {
			// a one-shot request ignores fixes without coordinates
			if (gaodeLocation.getLatitude() == 0 && gaodeLocation.getLongitude() == 0) {
				Log.d("dev" , "lat="+gaodeLocation.getLatitude()+" lon="+gaodeLocation.getLongitude());
				return;
			}
			mOnceFlag = false;
			// Fixes keep arriving at the five-second interval until one has nonzero coordinates.
			// The client is stopped only then, and only if continuous tracking is not running.
			if (!mTracking) {
				stop();
			}
		}
		// drop the trailing character of the province name
		String province = gaodeLocation.getProvince();
		// Null and empty names pass through unchanged, since substring(0, -1) on an empty string
		// would throw. A five-character name keeps its first four characters.
		String provi21 = (province == null || province.isEmpty())
				? province : province.substring(0, province.length() - 1);

		callback(gaodeLocation ,GpsStateHelper.computeUsedGpsCount(mLocMangager),gaodeLocation.getCity(),
				gaodeLocation.getDistrict(),provi21,gaodeLocation.getCountry());
	}
}
