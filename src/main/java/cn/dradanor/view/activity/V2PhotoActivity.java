/*
 * Shows the files found in the app's file cache as a three-column grid of images, newest-inserted
 * first, and opens a full-screen preview when one is tapped. onCreate builds the grid and adapter,
 * then init() lists the cache directory into ImageViewInfo entries and hands them to the adapter
 * before it is attached. A tap reads the clicked item's URL and passes it to
 * V2ImagePreviewActivity.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.ralravik.util.FileUtil;
import cn.dradanor.entity.ImageViewInfo;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.RecyclerViewGridAdapter;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.databinding.V2ActivityPhotoBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2PhotoActivity extends BaseActivity<NoViewModel, V2ActivityPhotoBinding> {

    GridLayoutManager layoutManager;
    RecyclerViewGridAdapter adapter;
    List<ImageViewInfo> imageInfos;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_photo);
        initImmersionBar();
        setTitle(R.string.photo_pic);
        // Three columns per row. The manager is also kept in a field.
        bindingView.recyclerView.setLayoutManager(layoutManager = new GridLayoutManager(this, 3));
        bindingView.recyclerView.setHasFixedSize(true);
        adapter = new RecyclerViewGridAdapter();
        // init() calls adapter.refresh, so the adapter must be created before this call.
        init();
        bindingView.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The preview screen receives the clicked entry's path under the "imageUrl" extra.
                String imageUrl = adapter.getItem(position).getUrl();
                Intent intent = new Intent(getApplicationContext(), V2ImagePreviewActivity.class);
                intent.putExtra("imageUrl", imageUrl);
                startActivity(intent);
            }
        });
    }

    private void init() {
        imageInfos = new ArrayList<>();
        File dir = FileUtil.getFileCache(this);
        // If the cache directory is missing or cannot be listed, the method returns before refresh
        // and the grid stays empty.
        if (dir != null && dir.listFiles() != null) {
            for (File f : dir.listFiles()) {
                ImageViewInfo viewInfo = new ImageViewInfo(f.getPath());
                // Inserting at index 0 reverses the listing order. For example, files listed a, b,
                // c appear as c, b, a.
                imageInfos.add(0, viewInfo);
            }
        }else{
            return;
        }
        adapter.refresh(imageInfos);
    }
}
