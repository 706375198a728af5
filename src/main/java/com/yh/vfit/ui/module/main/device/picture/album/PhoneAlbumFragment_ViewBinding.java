/*
 * Connects the album layout to PhoneAlbumFragment. The constructor fills the fragment's four view
 * fields and routes the cancel and delete buttons to onViewClicked through debouncing listeners,
 * keeping those two views so that unbind can detach them. unbind clears the fragment's fields and
 * throws if it is called a second time.
 */
package com.yh.vfit.ui.module.main.device.picture.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class PhoneAlbumFragment_ViewBinding implements Unbinder {
    private PhoneAlbumFragment target;

    private View photoCancelView;

    private View photoDeleteView;

    @UiThread
    public PhoneAlbumFragment_ViewBinding(final PhoneAlbumFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if its id is missing or has another type,
        // so all these ids must exist in the source layout.
        target.rvPictureList = Utils.findRequiredViewAsType(source, R.id.rv_picture_list, "field 'rvPictureList'", RecyclerView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.llPhotoChange = Utils.findRequiredViewAsType(source, R.id.ll_photo_change, "field 'llPhotoChange'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_photo_cancel, "method 'onViewClicked'");
        photoCancelView = view;
        // Both buttons share onViewClicked, which switches on the view id, and rapid repeat taps
        // are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_photo_delete, "method 'onViewClicked'");
        photoDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneAlbumFragment target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPictureList = null;
        target.ivPicture = null;
        target.llPhotoChange = null;
        target.tvNoData = null;

        // Listeners are removed before the references are dropped, so these buttons stop calling
        // into the fragment.
        photoCancelView.setOnClickListener(null);
        photoCancelView = null;
        photoDeleteView.setOnClickListener(null);
        photoDeleteView = null;
    }
}
