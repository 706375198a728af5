/*
 * Shows the phone's media files from MediaStoreUtils in a grid built in code. createView makes a
 * full-size RecyclerView. initView gives it a three-column grid and an adapter that loads each
 * file's URI into an image view with Glide. initData hands that adapter the list from
 * queryMediaFiles. initView needs createView to have run and initData needs initView, since each
 * uses a field the step before sets.
 */
package com.yh.vfit.ui.module.main.camera.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.utils.camera.MediaStoreUtils;

/**
 * The pictures and videos the remote camera saved to the phone (CameraActivity opens it by this
 * class's name), newest first, in three columns.
 */
public class GalleryFragment extends BaseImmersiveFragment<BasePresenter> {

    private RecyclerView rvGallery;
    private BaseQuickAdapter<MediaStoreUtils.MediaStoreFile, BaseViewHolder> galleryAdapter;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        rvGallery = new RecyclerView(inflater.getContext());
        rvGallery.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return rvGallery;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        rvGallery.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Each cell inflates item_album_picture, and convert binds only its iv_img view; nothing
        // else in the row layout is set from the item.
        galleryAdapter = new BaseQuickAdapter<MediaStoreUtils.MediaStoreFile, BaseViewHolder>(R.layout.item_album_picture) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MediaStoreUtils.MediaStoreFile item) {
                ImageView imageView = holder.getView(R.id.iv_img);
                Glide.with(imageView).load(item.getUri()).into(imageView);
            }
        };
        rvGallery.setAdapter(galleryAdapter);
    }

    @Override
    public void initData() {
        // queryMediaFiles runs synchronously on the calling thread. setList replaces the adapter's
        // data rather than appending, so running initData again reloads the grid instead of
        // doubling it.
        galleryAdapter.setList(new MediaStoreUtils(requireContext()).queryMediaFiles());
    }
}
