/*
 * Shows a two-column grid of downloadable watch faces for one device, fetched page by page through
 * V2MoreWatchFaceVM, and lets the user pick one to send to the watch. The view model reports back
 * through three LiveData streams: requestListData carries each fetched page, showNetErrorToast
 * carries fetch or download errors, and choiceJsonObject carries the result of downloading the
 * chosen face. Pull-to-refresh calls refreshData and load-more calls loadMoreData. The helper's
 * status then decides whether the page replaces the list or is appended to it. After the user
 * confirms, V2BleFileDownLoadActivity runs the transfer, and on success the preview image path is
 * returned to the caller.
 */
package com.daltatix.view.activity.device.watch.more;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.dortafen.sport.databinding.V2ActivityPhoto1Binding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltatix.dialog.AlarmDialog;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.entity.FaceMoreDetailBean;
import com.daltatix.utils.GridDividerItemDecoration;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 显示更多表盘
 */
public class V2MoreWatchFaceActivity
        extends BaseActivity<V2MoreWatchFaceVM, V2ActivityPhoto1Binding> implements View.OnClickListener {


    /**
     * Request code for V2BleFileDownLoadActivity; onActivityResult ignores results carrying any
     * other code.
     */
    private static final int REQUESTDOWNLOAD = 1001;

    /**
     * Extra key under which the chosen face's preview image path is returned to the caller.
     */
    public static final String CHOICEMOREDEFAULT = "CHOICEMOREDEFAULT";
    public static final String MOREDEFAULT = "moredefault";
    public static final String MOREWATCH_FACETYPE = "MOREWATCH_FACETYPE";
    public static final String MOREWATCH_DEVICEID = "MOREWATCH_DEVICEID";
    public static final String moredefault = "moredefault";

    private MoreWatchFaceAdapter recyclerViewGridAdapter;
    Dialog loadDialog;
    private CustomDialog dialog;
    /**
     * Latest download payload; the dialog is built once and its confirm listener reads this field,
     * so each new selection replaces what gets sent.
     */
    private JSONObject jsonObject;
    private int facetype;
    private FaceMoreDetailBean curentFile;

    /**
     * The caller chooses rquestCode and receives RESULT_OK with CHOICEMOREDEFAULT only after a
     * transfer succeeds.
     */
    public static void startActivity(AppCompatActivity context, int rquestCode, int facetype, int deviceId) {
        Intent intent = new Intent(context, V2MoreWatchFaceActivity.class);
        intent.putExtra(MOREWATCH_FACETYPE, facetype);
        intent.putExtra(MOREWATCH_DEVICEID, deviceId);
        context.startActivityForResult(intent, rquestCode);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_activity_photo1);
        initImmersionBar();
        // The two strings are joined with no separator between them.
        setTitle(getString(R.string.watch_face_title) + getString(R.string.replacement_of_dial));
        refreshWhiteBg();
        bindingView.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        bindingView.recyclerView.addItemDecoration(new GridDividerItemDecoration(this, 2));
        bindingView.recyclerView.setHasFixedSize(true);
        // Missing extras default to face type 0 and device id 18; both must reach the view model
        // before refreshData, because the request reads deviceId.
        facetype = getIntent().getIntExtra(MOREWATCH_FACETYPE, 0);
        viewModel.faceType = facetype;
        viewModel.deviceId = getIntent().getIntExtra(MOREWATCH_DEVICEID, 18);
        // The first page is requested before the observers below are attached; LiveData hands its
        // latest value to an observer once it attaches, so an early result is not lost.
        viewModel.refreshData();

        recyclerViewGridAdapter = new MoreWatchFaceAdapter(new ArrayList<>());
        recyclerViewGridAdapter.setFacetype(facetype);
        bindingView.recyclerView.setAdapter(recyclerViewGridAdapter);
        bindingView.btnRetry.setOnClickListener(this);
        // Null means some step of the preview or binary download failed; otherwise the object
        // holds cmd, index, filePath, imgPath and faceType.
        viewModel.choiceJsonObject.observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                if (jsonObject != null) {
                    showDownLoadWatchFaceDialog(jsonObject);
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_network_failure));
                }
                // Closes the loading dialog that the item click opened, whether the download
                // succeeded or failed.
                stopLoading();
            }
        });
        recyclerViewGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The dialog stays up until choiceJsonObject fires; curentFile keeps the tapped
                // item.
                loading();
                curentFile = recyclerViewGridAdapter.getData().get(position);
                viewModel.downloadChoiceFile(getApplicationContext(), curentFile);
            }
        });

        // Dismissed by whichever of the list or error observers fires first.
        showLoading();
        viewModel.requestListData.observe(this, new Observer<List<FaceMoreDetailBean>>() {
            @Override
            public void onChanged(List<FaceMoreDetailBean> fileDownloadInfos) {
                dismissLoading();
                Log.d("zhou", "fileinfo=" + fileDownloadInfos);
                showData(true);
                // 1002: load-more mode, append; otherwise replace the list
                if (viewModel.v2RefreshHelper.getStatus() == 1002) {
                    // Each branch ends only the indicator for the gesture that started the
                    // request.
                    bindingView.refreshLayout.finishLoadMore();
                    recyclerViewGridAdapter.addData(fileDownloadInfos);

                } else {
                    bindingView.refreshLayout.finishRefresh();
                    recyclerViewGridAdapter.setList(fileDownloadInfos);

                }
            }
        });
        // Both indicators are ended because the observer cannot tell which request failed; an
        // empty message keeps the current layout, otherwise the no-data panel with its retry
        // button is shown.
        viewModel.showNetErrorToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissLoading();
                bindingView.refreshLayout.finishRefresh();
                bindingView.refreshLayout.finishLoadMore();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                showData(false);

                ToastUtil.showToast(V2MoreWatchFaceActivity.this, s);
            }
        });
        bindingView.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showData(true);
                viewModel.refreshData();
            }
        });
        bindingView.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                showData(true);
                viewModel.loadMoreData();
            }
        });

    }

    /**
     * Built lazily and reused; because the listeners read this.jsonObject rather than the
     * argument, later selections still send their own payload.
     */
    private void showDownLoadWatchFaceDialog(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        if (dialog == null) {
            dialog = new CustomDialog(this);
            dialog.setText(getString(R.string.prompt),
                    getString(R.string.download_this_dial),
                    getString(R.string.CE_Cancel),
                    getString(R.string.CE_Affirm)
            );
            dialog.setOnLeftBtnListener(v -> {
                dialog.dismiss();
            });
            dialog.setOnRightBtnListener(v -> {
                dialog.dismiss();
                // The transfer starts only when the BLE link reports connected; "color" set to 0
                // is added to the payload before it is passed on as a JSON string.
                if (K6BlueTools.isConnectOk()) {
                    try {
                        this.jsonObject.put("color", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    V2BleFileDownLoadActivity.startActivityForResult(
                            V2MoreWatchFaceActivity.this
                            , this.jsonObject.toString()
                            , REQUESTDOWNLOAD);
                } else {
                    ToastUtil.showToast(getApplication(), R.string.device_not_connected);
                }
            });
        }
        dialog.show();
    }

    /**
     * Exactly one of the data and no-data panels is visible after each call.
     */
    private void showData(boolean ishowData) {
        if (ishowData) {
            bindingView.llData.setVisibility(View.VISIBLE);
            bindingView.llNoData.setVisibility(View.GONE);
        } else {
            bindingView.llData.setVisibility(View.GONE);
            bindingView.llNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // currentChoiceFile was set when the preview image finished downloading, so the caller
        // receives that path; any other result code closes the loader and shows the not-connected
        // toast.
        if (requestCode == REQUESTDOWNLOAD) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra(CHOICEMOREDEFAULT, viewModel.currentChoiceFile);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                dismissLoading();
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        }

    }


    /**
     * Registered only on btnRetry, so every click reloads the first page.
     */
    @Override
    public void onClick(View v) {
        viewModel.refreshData();
    }

    /**
     * The loading dialog is created on first use and reused afterwards.
     */
    public void loading() {
        if (loadDialog == null) {
            loadDialog = AlarmDialog.createLoadingDialog(this, getString(R.string.loading_text));
        }
        loadDialog.show();
    }

    public void stopLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
