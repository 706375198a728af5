/*
 * Declares the model, view and presenter roles for the sport screen; the view side lets the
 * presenter start locating and push a fix back.
 */
package com.yh.vfit.ui.module.main.sport;

import android.location.Location;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface SportContract {
    interface ISportModel {

    }

    interface ISportView extends BaseContract.IBaseView{
        void startLocating();

        void showLocation(Location location);
    }

    interface ISportPresenter extends BaseContract.IBasePresenter{

    }
}
