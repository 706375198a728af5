/*
 * Model for the phone album screen with no behaviour of its own; it only passes the presenter to
 * BaseModel.
 */
package com.yh.vfit.ui.module.main.device.picture.album;

import com.yh.vfit.ui.base.model.BaseModel;

public class PhoneAlbumModel extends BaseModel<PhoneAlbumContract.IPhoneAlbumPresenter> implements PhoneAlbumContract.IPhoneAlbumModel {
    public PhoneAlbumModel(PhoneAlbumContract.IPhoneAlbumPresenter iPresenter) {
        super(iPresenter);
    }


}
