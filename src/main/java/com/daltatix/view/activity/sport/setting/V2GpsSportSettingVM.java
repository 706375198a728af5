/*
 * Empty AndroidViewModel that holds no state, filling the view-model slot of the GPS sport
 * settings screen.
 */
package com.daltatix.view.activity.sport.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class V2GpsSportSettingVM extends AndroidViewModel {
    public V2GpsSportSettingVM(@NonNull Application application) {
        super(application);
    }
}
