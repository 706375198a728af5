/*
 * Picks the map and location implementations. GPSMapInitUtils.isForeign decides between the Google
 * map with the Google location client and the Gaode location client. createMapWrapper wraps a
 * Google MapView so that the rest of the code works through IMapWrapper.
 */
package com.talsaro.v2.gps.map;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.loc.GaodeLocationClient;
import com.talsaro.v2.gps.map.loc.GoogleLocationClient;
import com.talsaro.v2.gps.map.loc.ILocationClient;

public class MapFactory
{

	public static boolean isUserGoogle()
	{
		return GPSMapInitUtils.isForeign();
	}

	public static IMapWrapper createMapWrapper(View view)
	{
		// Any view that is not a MapView, including null, yields null.
		if (view instanceof MapView)
		{
			return new GoogleMapWrapper((MapView) view);
		}
		return null;
	}

	public static View createMapView(Activity activity, double lat, double lng)
	{
		com.google.android.gms.maps.MapView mapView = null;
		// When the check is false, no view is built and null is returned.
		if (isUserGoogle())
		{
			GoogleMapOptions options = new GoogleMapOptions();

			options.zoomControlsEnabled(false);

			// A zero latitude or longitude is treated as no known position and leaves the camera
			// at its default. Otherwise the camera starts at zoom 19 with no tilt or bearing.
			if (lat != 0 && lng != 0)
			{
				options.camera(new CameraPosition(new LatLng(lat, lng), 19, 0, 0));
			}
			mapView = new MapView(activity, options);
		}

		return mapView;
	}

	public static ILocationClient createLocationClient(Context context, ILocationClient.MyLocationChangeListener listener, boolean recycle)
	{
		ILocationClient client = null;
		if (isUserGoogle())
		{
			client = new GoogleLocationClient(context, listener, recycle);
		}
		else try { client = new GaodeLocationClient(context, listener); } catch (Exception e) { e.printStackTrace(); }
		// If the Gaode constructor throws, the stack trace is printed and null is returned.
		return client;
	}

}
