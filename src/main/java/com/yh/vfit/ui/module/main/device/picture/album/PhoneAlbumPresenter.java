/*
 * Presenter for the phone album screen. The base class holds the view, and createModel builds a
 * PhoneAlbumModel that receives this presenter as its owner.
 */
package com.yh.vfit.ui.module.main.device.picture.album;

import com.yh.vfit.ui.base.presenter.BasePresenter;

public class PhoneAlbumPresenter extends BasePresenter<PhoneAlbumContract.IPhoneAlbumView, PhoneAlbumModel>
        implements PhoneAlbumContract.IPhoneAlbumPresenter {
    public PhoneAlbumPresenter(PhoneAlbumContract.IPhoneAlbumView baseView) {
        super(baseView);
    }

    @Override
    public PhoneAlbumModel createModel() {
        return new PhoneAlbumModel(this);
    }
}
