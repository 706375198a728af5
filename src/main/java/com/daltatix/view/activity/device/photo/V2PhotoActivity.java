/*
 * Lists the files in FileUtil's cache directory as a three-column image grid. Tapping a cell opens
 * V2ImagePreviewActivity with that file's path. The adapter must exist before init() runs, because
 * init() pushes the loaded list into it.
 */
package com.daltatix.view.activity.device.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.dortafen.sport.databinding.V2ActivityPhotoBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.util.FileUtil;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.entity.ImageViewInfo;
import com.daltatix.vfit.R;
import com.daltatix.vm.base.BaseDataActivity;
import com.daltatix.vm.base.NoViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2PhotoActivity extends BaseDataActivity<NoViewModel, V2ActivityPhotoBinding> {
    /**
     * Three columns, set in onCreate.
     */
    GridLayoutManager mGridLayoutManager;

    RecyclerViewGridAdapter recyclerViewGridAdapter;
    /**
     * Rebuilt on each init() call, holding one ImageViewInfo per cached file path.
     */
    List<ImageViewInfo> list;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_photo);
        initImmersionBar();
        setTitle(R.string.photo_pic);

        mGridLayoutManager = new GridLayoutManager(this, 3);
        bindingView.recyclerView.setLayoutManager(mGridLayoutManager);
        bindingView.recyclerView.setHasFixedSize(true);
        recyclerViewGridAdapter = new RecyclerViewGridAdapter();
        init();
        bindingView.recyclerView.setAdapter(recyclerViewGridAdapter);
        recyclerViewGridAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The item's URL is a local file path built by init(), passed under the "imageUrl"
                // key that the preview activity reads.
                ImageViewInfo myVideo = recyclerViewGridAdapter.getItem(position);
                String imageUrl = myVideo.getUrl();
                Intent intent = new Intent(getApplicationContext(), V2ImagePreviewActivity.class);
                intent.putExtra("imageUrl",imageUrl);
                startActivity(intent);
            }
        });
    }

    /**
     * Inserting at index 0 reverses the order that listFiles returned. The adapter is refreshed
     * only when the directory exists and could be listed, so an unreadable directory leaves the
     * grid empty.
     */
    private void init() {
        list = new ArrayList<>();
        File file = FileUtil.getFileCache(this);
        if (file != null) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    ImageViewInfo image = new ImageViewInfo(f.getPath());
                    list.add(0,image);
                }
                recyclerViewGridAdapter.refresh(list);
            }

        }
    }

}
