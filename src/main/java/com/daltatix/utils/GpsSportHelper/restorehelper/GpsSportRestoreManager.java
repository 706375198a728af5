/*
 * Saves an in-progress GPS sport session from a V2GpsSportVM into SharedPreferenceUtils under
 * fixed keys, and later writes it back into the view model. The static HASE_SPORT flag records
 * whether a session is pending. showRestoreSportDialog reads that flag and offers either to
 * discard the cached data or to reopen the sport activity. cacheData, restoreData and deleteData
 * share the same six keys, so a key added to one must be added to the others.
 */
package com.daltatix.utils.GpsSportHelper.restorehelper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.GpsStepInfoPoint;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.entity.SportType;
import com.daltatix.view.activity.V2BackGroundPermissionActivity;
import com.daltatix.view.activity.V2GpsSportActivity;
import com.daltatix.vm.V2GpsSportVM;

import com.daltatix.vfit.R;
import com.talsaro.v2.gps.map.gpsutils.HhMmSs;
import com.talsaro.v2.gps.map.loc.PointData;

import java.io.Serializable;
import java.util.ArrayList;

public class GpsSportRestoreManager {

    /**
     * Flag key kept apart from the six data keys: restore and hasResore read and write it, but
     * deleteData does not clear it.
     */
    public static final String HASE_SPORT = "HASE_SPORT";
    public static final String SPORT_DEVMIXSPORT = "SPORT_DEVMIXSPORT";
    public static final String SPORT_PACEINFOS = "SPORT_PACEINFOS";
    public static final String SPORT_STEPINFOS = "SPORT_STEPINFOS";
    public static final String SPORT_POINTLIST = "SPORT_POINTLIST";
    public static final String SPORT_DURATION = "SPORT_DURATION";
    public static final String SPORT_TYPE = "GPS_SPORT_TYPE";
    /**
     * Source and target for cacheData and restoreData. deleteData, getData and the static methods
     * never touch it, which is why the dialog can build a manager with null.
     */
    V2GpsSportVM viewModel;


    public GpsSportRestoreManager(V2GpsSportVM viewModel) {
        this.viewModel = viewModel;
    }

    //判断是否有恢复
    public static void restore(boolean has) {
        SharedPreferenceUtils.getInstance().saveBooleanForKey(HASE_SPORT,has);
    }

    public static boolean hasResore() {
        return SharedPreferenceUtils.getInstance().getBooleanFromKey(HASE_SPORT);
    }


    //数据缓存
    public void cacheData() {
        // All six writes share one try block. An exception, such as a null showTime value, stops
        // the remaining writes, while keys already written stay saved.
        try {
            cache(SPORT_TYPE, viewModel.sportType.getValue());
            cache(SPORT_DEVMIXSPORT, viewModel.devMixSportMutableLiveData.getValue());
            cache(SPORT_PACEINFOS, viewModel.getPaceInfos());
            cache(SPORT_STEPINFOS, viewModel.getStepInfos());
            cache(SPORT_POINTLIST, viewModel.pointList.getValue());
            // The value from getS is multiplied by 1000 and boxed so it fits the Serializable
            // parameter. A getS of 90 stores 90000, which restoreData later puts into
            // viewModel.duration.
            cache(SPORT_DURATION, new Integer(viewModel.showTime.getValue().getS() * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cache(String key, Serializable serializable) {
        // A null value is skipped rather than stored, so any older entry under that key stays in
        // place until deleteData runs.
        if (serializable != null) {
            SharedPreferenceUtils.getInstance().saveObject(null, key, serializable);
        }
    }

    //数据恢复
    public void restoreData() {
        // Each key is applied only when readObject returns non-null, so a missing entry leaves the
        // view model's current value. The casts assume the types that cacheData wrote under each
        // key.
        Object sportType = SharedPreferenceUtils.getInstance().readObject(null, SPORT_TYPE);
        if (sportType != null)
            viewModel.sportType.setValue((SportType) sportType);

        Object devMixSport = SharedPreferenceUtils.getInstance().readObject(null, SPORT_DEVMIXSPORT);
        if (devMixSport != null)
            viewModel.devMixSportMutableLiveData.setValue((DevMixSport) devMixSport);

        Object paceinfos = SharedPreferenceUtils.getInstance().readObject(null, SPORT_PACEINFOS);
        if (paceinfos != null)
            viewModel.setPaceInfos((ArrayList<GpsStepInfoPoint>) paceinfos);

        Object stepinfos = SharedPreferenceUtils.getInstance().readObject(null, SPORT_STEPINFOS);
        if (stepinfos != null)
            viewModel.setStepInfos((ArrayList<GpsStepInfoPoint>) stepinfos);

        Object pointList = SharedPreferenceUtils.getInstance().readObject(null, SPORT_POINTLIST);
        if (pointList != null)
            viewModel.pointList.setValue((ArrayList<PointData>) pointList);

        Object duration = SharedPreferenceUtils.getInstance().readObject(null, SPORT_DURATION);
        // The stored Integer is unboxed into duration. It holds the getS value times 1000 from
        // cacheData, not the raw showTime value.
        if (duration != null)
            viewModel.duration = (int) duration;

        Log.d("devlog", "gps restore = " + viewModel.getPaceInfos().toString());
        Log.d("devlog", "gps restore = " + viewModel.getStepInfos().toString());
        Log.d("devlog", "gps restore = " + viewModel.devMixSportMutableLiveData.getValue());
        Log.d("devlog", "gps restore = " + viewModel.pointList.getValue());
        Log.d("devlog", "gps restore = " + viewModel.duration);
    }

    public void deleteData() {
        // Removes only the six data keys; the HASE_SPORT flag is handled separately through
        // restore.
        SharedPreferenceUtils.getInstance().delete(SPORT_TYPE);
        SharedPreferenceUtils.getInstance().delete(SPORT_DEVMIXSPORT);
        SharedPreferenceUtils.getInstance().delete(SPORT_PACEINFOS);
        SharedPreferenceUtils.getInstance().delete(SPORT_STEPINFOS);
        SharedPreferenceUtils.getInstance().delete(SPORT_POINTLIST);
        SharedPreferenceUtils.getInstance().delete(SPORT_DURATION);
    }


    public Object getData(String key) {
        return SharedPreferenceUtils.getInstance().readObject(null, key);
    }


    public static void showRestoreSportDialog(Context context) {
        // No dialog is shown unless the HASE_SPORT flag is set.
        if (!hasResore())
            return;
        CustomDialog dialog = new CustomDialog(context);

        // When the background-permission setting flag is on, the left button shows the background
        // permission tip text instead of cancel. Both variants keep the same title, message and
        // confirm button.
        if (SharedPreferenceUtils.getInstance().getGPSShowSettingBackgroundPermission()) {
            dialog.setText(context.getResources().getString(R.string.gps_sport_restore_sport_dialog_title),
                    context.getResources().getString(R.string.gps_sport_restore_sport_dialog),
                    context.getResources().getString(R.string.background_permission_tips_dialog),
                    context.getResources().getString(R.string.Comment_sure));
        } else {
            dialog.setText(context.getResources().getString(R.string.gps_sport_restore_sport_dialog_title),
                    context.getResources().getString(R.string.gps_sport_restore_sport_dialog),
                    context.getResources().getString(R.string.CE_Cancel),
                    context.getResources().getString(R.string.Comment_sure));
        }

        // The dialog cannot be cancelled, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Discarding clears the flag and deletes the cached keys. A null view model is
                // enough here because deleteData does not use it.
                GpsSportRestoreManager sportResrtoreManager = new GpsSportRestoreManager(null);
                restore(false);
                sportResrtoreManager.deleteData();

                // The setting flag is cleared before V2BackGroundPermissionActivity starts, so the
                // permission screen opens only once. Later dialogs then show the cancel text.
                if (SharedPreferenceUtils.getInstance().getGPSShowSettingBackgroundPermission()) {
                    SharedPreferenceUtils.getInstance().setGPSShowSettingBackgroundPermission(false);
                    V2BackGroundPermissionActivity.start(context, R.string.background_permission_text_content_for_gpssport);
                }
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This listener clears neither the flag nor the cached data, so the sport activity
                // can still restore them.
                V2GpsSportActivity.restoreMyActivity(context);
            }
        });
        dialog.show();

    }


    /**
     * These are manager-level copies of the view model's same-named fields. cacheData and
     * restoreData read and write the viewModel fields, not these.
     */
    public MutableLiveData<DevMixSport> devMixSportMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<HhMmSs> showTime = new MutableLiveData<>();
    public MutableLiveData<ArrayList<PointData>> pointList = new MutableLiveData<>();
    public MutableLiveData<SportType> sportType = new MutableLiveData<>();
    ArrayList<GpsStepInfoPoint> stepInfoList = new ArrayList<>();
    ArrayList<GpsStepInfoPoint> paceInfoList = new ArrayList<>();

}
