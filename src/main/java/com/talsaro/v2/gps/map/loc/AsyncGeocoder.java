/*
 * Turns a latitude/longitude pair into one Address without blocking the main thread.
 * reverseGeocode runs Geocoder.getFromLocation on an RxJava io thread and asks for at most one
 * result. It then switches to the Android main thread, where the first Address goes to
 * Callback.success and any thrown error goes to Callback.failure. The returned Disposable is the
 * caller's handle for cancelling delivery.
 */
package com.talsaro.v2.gps.map.loc;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AsyncGeocoder {
    private final Geocoder geocoder;

    public interface Callback {
        void success(Address address);

        void failure(String throwableStr);
    }

    public AsyncGeocoder(Context context) {
        geocoder = new Geocoder(context);
    }

    /**
     * Each call builds its own subscription, so concurrent lookups do not share state; disposing
     * the returned handle keeps both callbacks from running.
     */
    public Disposable reverseGeocode(double latitude, double longitude, final Callback callback) {
        return Observable.fromCallable(() -> {
            try {
                //这份代码是在工作线程中执行的
                Log.d("AsyncGeocoder,", "reverseGeocode");
                return geocoder.getFromLocation(latitude, longitude, 1);
            } catch (Exception e) {
                Log.d("throwable,", new Gson().toJson(e));
                e.printStackTrace();
                // On an exception, it is rethrown so failure() runs on the main thread.
                throw e;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Log.d("AsyncGeocoder,", new Gson().toJson(o));
                    callback.success(((ArrayList<Address>) o).get(0));
                }, e -> {
                    Log.d("throwable,", new Gson().toJson(e));
                    // failure receives the whole exception serialized as Gson JSON text, not just
                    // its message.
                    callback.failure(new Gson().toJson(e));
                });
    }

}
