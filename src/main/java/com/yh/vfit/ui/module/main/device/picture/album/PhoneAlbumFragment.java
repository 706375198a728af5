/*
 * Shows the photos stored under the app's Photo folder in a three-column grid, opens one at full
 * size on tap, and lets the user select and delete photos. Loading goes through ImageHandler:
 * initData shows a loading dialog and posts START_SEARCH, and handleMessage lists the folder,
 * fills the adapter and dismisses the dialog. The toolbar's right button turns on delete mode, in
 * which item taps are ignored and checkbox taps toggle selection in the adapter. The delete and
 * cancel buttons then act on that selection. The full-size image is hidden again by tapping it or
 * by pressing back.
 */
package com.yh.vfit.ui.module.main.device.picture.album;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.utils.FileUtil;
import com.yh.vfit.views.recycler.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import log.Logger;

/**
 * 手机相册
 */
public class PhoneAlbumFragment extends BaseImmersiveFragment<PhoneAlbumPresenter>
        implements PhoneAlbumContract.IPhoneAlbumView, OnItemClickListener, View.OnClickListener, OnItemChildClickListener {

    /**
     * Message id for the folder scan; handleMessage ignores any other id.
     */
    private final int START_SEARCH = 1;  //扫描照片
    @BindView(R.id.rv_picture_list)
    RecyclerView rvPictureList;
    @BindView(R.id.iv_picture) //设置视图和控件之间的联系
    ImageView ivPicture;
    @BindView(R.id.ll_photo_change) //设置视图和控件之间的联系
    LinearLayout llPhotoChange;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * handleMessage replaces this list with the scan result, so it can become null, which that
     * method checks for.
     */
    private List<String> list = new ArrayList<>();   //照片路径列表
    private PhoneAlbumAdapter albumAdapter;
    private ImageHandler imageHandler;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        showLoading(getString(R.string.img_loading));
        // The no-argument Handler binds to the calling thread's looper, so the scan runs later on
        // that thread, after initData has returned.
        imageHandler = new ImageHandler();
        //发送消息
        imageHandler.sendEmptyMessage(START_SEARCH);
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_phone_album, container, false);
    }

    @Override
    public void initView() {
        // If the activity is null, the toolbar setup is skipped, but the adapter and grid are
        // still built.
        BaseImmersiveActivity bluetoothActivity = (DeviceActivity) getActivity();
        setToolbarVisible(true);
        if (bluetoothActivity != null) {
            bluetoothActivity.setLeftIcon(R.mipmap.ic_back_black);
            bluetoothActivity.setTitle(getString(R.string.str_picture));
            bluetoothActivity.setRightTextRes(R.string.select_pic, 0xFF000000, true);
        }
        //1.创建适配器
        albumAdapter = new PhoneAlbumAdapter(R.layout.item_album_picture);
        //2.布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        //3.设置布局管理器
        rvPictureList.setLayoutManager(layoutManager);
        // Tapping the full-size image hides it through onClick below.
        ivPicture.setOnClickListener(this);
        //4.设置适配器
        albumAdapter.setOnItemClickListener(this);
        // Only the checkbox is a child click target, so selection changes arrive through
        // onItemChildClick.
        albumAdapter.addChildClickViewIds(R.id.cb_photo);
        albumAdapter.setOnItemChildClickListener(this);
        rvPictureList.setAdapter(albumAdapter);


        //5.多列表条目间距
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.dp_10),   //间距
                getResources().getDimensionPixelSize(R.dimen.dp_20),
                getResources().getDimensionPixelSize(R.dimen.dp_20),
                getResources().getDimensionPixelSize(R.dimen.dp_20),
                getResources().getDimensionPixelSize(R.dimen.dp_10),
                3); //列数
        rvPictureList.addItemDecoration(decoration);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open full-size image and otherwise leaves the page; both cases
        // return false, and other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ivPicture.getVisibility() == View.VISIBLE) {
                ivPicture.setVisibility(View.GONE);
            } else {
                goBack();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onToolbarRightClick(View v) {
        super.onToolbarRightClick(v);
        //打开删除模式

        llPhotoChange.setVisibility(View.VISIBLE);
        albumAdapter.setDeleteMode(true);
        // With no item listener, a tap on a cell does nothing, and only its checkbox, wired as a
        // child click, changes the selection.
        albumAdapter.setOnItemClickListener(null);   //删除模式下不响应条目点击
        albumAdapter.notifyDataSetChanged();
    }

    //定义消息的内部类
    public class ImageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == START_SEARCH) {
                // The folder is Photo under the app name directory inside the public Downloads
                // directory.
                String path = Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/Photo";
                Logger.log("拍照所以照片路径" + path);
                if (path.isEmpty()) {
                    return;
                }
                list = FileUtil.listFilesRecursive(path, list);
                if (list != null) {
                    // Reverses whatever order listFilesRecursive returned before the list is
                    // displayed.
                    Collections.reverse(list);
                }
                albumAdapter.setList(list);   //显示照片
                // A null or empty result shows the no-data text.
                if (list == null || list.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                }
                dismissLoading();
            }

        }
    }

    @Override
    public PhoneAlbumPresenter createPresenter() {
        return new PhoneAlbumPresenter(this);
    }


    @Override
    public void onClick(View view) {
        ivPicture.setVisibility(View.GONE);
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        albumAdapter.toggleSelection(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageHandler = null;
    }

    @OnClick({R.id.tv_photo_cancel, R.id.tv_photo_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_photo_cancel:
                llPhotoChange.setVisibility(View.GONE);
                //关闭删除模式
                albumAdapter.setDeleteMode(false);
                //打开点击模式
                albumAdapter.setOnItemClickListener(this);
                // Rebinds all cells so that the checkboxes disappear.
                albumAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_photo_delete:
                // Paths are collected from the selection map, each key, highest first, is passed to
                // albumAdapter.removeAt, and the files are then removed from disk. The selection map is
                // then cleared.
                List<String> fileNames = new ArrayList<>();
                //获取选中的数据
                Map<Integer, String> selectedPhotos = albumAdapter.getSelectedPhotos();
                // Example: selected positions 5 and 2 sort to [5, 2]. Removing 5 first leaves
                // position 2 on the same photo, but removing 2 first would move the photo at 5 to
                // 4, and removeAt(5) would then target a different item.
                List<Integer> keys = new ArrayList<>(selectedPhotos.keySet());
                Collections.sort(keys, Collections.reverseOrder());
                for (Integer key : keys) {
                    fileNames.add(selectedPhotos.get(key));
                    Logger.log("key= " + key + " and value= " + selectedPhotos.get(key));
                    albumAdapter.removeAt(key);
                }
                // Files are deleted only after all adapter removals, using the paths taken from
                // the map before it is cleared.
                FileUtil.deleteFiles(fileNames);
                selectedPhotos.clear();
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        String item = (String) adapter.getItem(position);

        ivPicture.setVisibility(View.VISIBLE);
        // The stored path is parsed as a Uri, and the image view loads the photo from it.
        ivPicture.setImageURI(Uri.parse(item));
    }
}
