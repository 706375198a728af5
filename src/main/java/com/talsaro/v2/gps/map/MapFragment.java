/*
 * Hosts the map view in a Fragment. onCreateView builds the view centred on the last saved
 * position when one exists and wraps it in an IMapWrapper. Each later lifecycle callback is passed
 * on to that wrapper, so the wrapper must exist before any of them runs.
 */
package com.talsaro.v2.gps.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.talsaro.v2.gps.R;
import com.talsaro.v2.gps.map.gpsutils.GpsPointManager;

public class MapFragment extends Fragment
{

	private View mView;
	private IMapWrapper mMapWrapper;
	private boolean hasLastAddress = true;

	public View getMapView()
	{
		return mView;
	}

	public IMapWrapper getMapWrapper()
	{
		return mMapWrapper;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		//read last location address
		LatLng lastLL = GpsPointManager.getLastLL();
		// With no saved position both coordinates are 0, which createMapView treats as having no
		// starting camera.
		hasLastAddress = (lastLL != null);
		double lat = hasLastAddress ? lastLL.latitude : 0;
		double lng = hasLastAddress ? lastLL.longitude : 0;

		mView = MapFactory.createMapView(getActivity(), lat, lng);
		mMapWrapper = MapFactory.createMapWrapper(mView);

		//mapView.onCreate
		mMapWrapper.onCreate(savedInstanceState);

		// A fixed id lets the view be looked up by id.
		mView.setId(R.id.mapview);
		return mView;
	}

	public boolean hasLastAddress()
	{
		return hasLastAddress;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mMapWrapper.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		mMapWrapper.onPause();
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		mMapWrapper.onLowMemory();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The map is destroyed together with the fragment's view rather than in onDestroy,
		// matching the view created in onCreateView.
		mMapWrapper.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// The wrapper writes its state into outState before the superclass call.
		mMapWrapper.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

}
