/*
 * Model for the music control screen that adds nothing to BluetoothModel beyond handing the
 * presenter to its constructor.
 */
package com.yh.vfit.ui.module.main.device.otherset.musiccontrol;

import com.yh.vfit.ui.base.model.BluetoothModel;

public class MusicControlModel extends BluetoothModel<MusicControlContract.IMusicControlPresenter> implements MusicControlContract.IMusicControlModel{


    public MusicControlModel(MusicControlContract.IMusicControlPresenter presenter) {
        super(presenter);
    }
}
