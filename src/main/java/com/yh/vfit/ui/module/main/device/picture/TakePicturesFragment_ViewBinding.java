/*
 * Connects the take-photo layout to TakePicturesFragment. The constructor looks up the required
 * views, fills the fragment's two view fields and routes four buttons to its onClick through
 * debouncing listeners. References to the clicked views are kept here so that unbind can detach
 * their listeners and clear the fragment's fields, and unbind may run only once.
 */
package com.yh.vfit.ui.module.main.device.picture;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.CameraPreview;
import com.yh.vfit.views.CircleImageView;

public class TakePicturesFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind detects this.
     */
    private TakePicturesFragment target;

    private View previewImageView;

    private View closeView;

    private View takePhotoView;

    private View switchCameraView;

    /**
     * findRequiredView fails with the quoted description when an id is missing from the source
     * layout, so every id used here must exist in it.
     */
    @UiThread
    public TakePicturesFragment_ViewBinding(final TakePicturesFragment target, View source) {
        this.target = target;

        View view;
        target.camera_preview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'camera_preview'", CameraPreview.class);
        // The preview thumbnail is both a bound field and a click target, so one lookup serves
        // both, and castView checks its type.
        view = Utils.findRequiredView(source, R.id.iv_take_photo_preview_image, "field 'iv_preview_image' and method 'onClick'");
        target.iv_preview_image = Utils.castView(view, R.id.iv_take_photo_preview_image, "field 'iv_preview_image'", CircleImageView.class);
        previewImageView = view;
        // DebouncingOnClickListener drops rapid repeat taps and passes the view to onClick, whose
        // switch on the view id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_take_photo_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'onClick'");
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_take_photo_switch_camera, "method 'onClick'");
        switchCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TakePicturesFragment target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.camera_preview = null;
        target.iv_preview_image = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        previewImageView.setOnClickListener(null);
        previewImageView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        switchCameraView.setOnClickListener(null);
        switchCameraView = null;
    }
}
