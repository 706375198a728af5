/*
 * Declares empty model, view and presenter roles for the phone album screen, adding nothing beyond
 * the base contract.
 */
package com.yh.vfit.ui.module.main.device.picture.album;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface PhoneAlbumContract {

    interface IPhoneAlbumModel {

    }

    interface IPhoneAlbumView extends BaseContract.IBaseView {

    }

    interface IPhoneAlbumPresenter extends BaseContract.IBasePresenter {

    }
}
