/*
 * Presenter for the sport screen: it supplies the list of sport types, decides which need
 * location, and relays locating requests to the view and fixes back to it.
 */
package com.yh.vfit.ui.module.main.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.ui.module.application.Application;

import java.util.ArrayList;
import java.util.List;

public class SportPresenter extends BluetoothPresenter<SportContract.ISportView, SportModel> implements SportContract.ISportPresenter {

    private Context context = Application.getInstance().getApplicationContext();

    public SportPresenter(SportContract.ISportView view) {
        super(view);
    }

    @SuppressLint("MissingPermission")
    public void startLocating() {
        // Locating runs in the view, which owns the LocationManager.
        getView().startLocating();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onLocationReceived(Location location) {
        dispatchLocation(location);
    }

    public List<Integer> getSportTypes() {
        List<Integer> sportList = new ArrayList<>();
        // Each '1' marks an enabled type counted from the right: index i gives type length minus
        // i, so with 34 characters index 33 gives 1 and index 0 gives 34.
        char[] sportTypes = "0000000000000000000100000001010010".toCharArray();
        // Walking from the end yields the types in ascending order.
        for (int i = sportTypes.length - 1; i >= 0; i--) {
            if (sportTypes[i] == '1') {
                sportList.add(sportTypes.length - i);
            }
        }
        return sportList;
    }

    @Override
    public SportModel createModel() {
        return new SportModel(this);
    }

    public boolean isLocationRequired(int sportType) {
        // Types that need location permission before a session starts.
        return sportType == 2
                || sportType == 5
                || sportType == 7
                || sportType == 15;
    }

    public void dispatchLocation(Location location) {
        getView().showLocation(location);
    }
}
