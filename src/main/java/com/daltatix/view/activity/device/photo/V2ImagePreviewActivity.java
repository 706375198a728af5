/*
 * Shows a single image full screen. The image location comes from the "imageUrl" intent extra and
 * Glide loads it into iv_photo.
 */
package com.daltatix.view.activity.device.photo;

import android.os.Bundle;
import android.widget.ImageView;

import cn.dortafen.sport.databinding.ActivityImagePreviewBinding;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.daltatix.vm.base.BaseDataActivity;
import com.daltatix.vm.base.NoViewModel;

public class V2ImagePreviewActivity extends BaseDataActivity<NoViewModel, ActivityImagePreviewBinding> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        setTitle("");
        initImmersionBar();
        // A missing extra gives null, and that null is passed to Glide.
        String url= getIntent().getStringExtra("imageUrl");
        ImageView photoView=findViewById(R.id.iv_photo);
        Glide.with(getApplicationContext())
                .load(url)
                .into(photoView);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }
}
