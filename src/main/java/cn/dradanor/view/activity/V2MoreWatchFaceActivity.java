/*
 * Shows a paged two-column grid of extra watch faces, lets the user pick one, confirms the
 * download in a dialog and returns the choice to the caller once the download screen reports
 * success. The face type and device id travel from startActivity through the intent into the view
 * model, and refreshData then loads the first page. The requestListData observer replaces the grid
 * on a refresh and appends to it on a load-more. Tapping an item calls downloadChoiceFile, and
 * each object that choiceJsonObject then emits opens the confirm dialog. The dialog's confirm
 * button starts V2BleFileDownLoadActivity, and its result decides in onActivityResult whether this
 * screen finishes with CHOICEMOREDEFAULT.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.utils.GridDividerItemDecoration;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.MoreWatchFaceAdapter2;
import cn.dradanor.vm.V2ChoiceClockdialVM;
import cn.dradanor.vm.V2MoreWatchFaceVM;
import cn.dortafen.sport.databinding.V2ActivityPhoto1Binding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltatix.vfit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class V2MoreWatchFaceActivity extends BaseActivity<V2MoreWatchFaceVM, V2ActivityPhoto1Binding> implements View.OnClickListener {
    public static final String MOREWATCH_FACETYPE = "MOREWATCH_FACETYPE";
    /**
     * Request code for V2BleFileDownLoadActivity; onActivityResult only reacts to results that
     * carry this code.
     */
    private static final int REQUESTDOWNLOAD = 1001;
    public static final String MOREWATCH_DEVICEID = "MOREWATCH_DEVICEID";
    private GridLayoutManager mGridLayoutManager;
    private MoreWatchFaceAdapter2 recyclerViewGridAdapter;
    private int facetype;
    private CustomDialog dialog;
    /**
     * Set on every item tap and passed to downloadChoiceFile; the result sent back to the caller
     * uses viewModel.currentChoiceFile instead.
     */
    private FaceMoreDetailBean curentFile;
    public static final String CHOICEMOREDEFAULT = "CHOICEMOREDEFAULT";
    public static final String moredefault = "moredefault";
    public static final String MOREDEFAULT = "moredefault";
    /**
     * Static initialiser: the path is built once, when the class is first initialised, from the SD
     * path, a fixed folder name, WATCH_MAIN_PATH and customId, so it keeps the values those fields
     * had at that moment.
     */
    public static String myDefaultFilePath = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId + File.separator;

    /**
     * Opened for a result; on success the caller gets RESULT_OK with the chosen file under
     * CHOICEMOREDEFAULT.
     */
    public static void startActivity(AppCompatActivity activity, int requestCode, int facetype, int deviceId) {
        Intent intent = new Intent(activity, V2MoreWatchFaceActivity.class);
        intent.putExtra(MOREWATCH_FACETYPE, facetype);
        intent.putExtra(MOREWATCH_DEVICEID, deviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_photo1);
        initImmersionBar();
        setTitle(R.string.watch_face_more_title);
        refreshWhiteBg();
        // The span count of 2 is repeated in the divider decoration below; the two values must be
        // changed together or the dividers will not match the columns.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        bindingView.recyclerView.setLayoutManager(mGridLayoutManager);
        bindingView.recyclerView.addItemDecoration(new GridDividerItemDecoration(this, 2));
        bindingView.recyclerView.setHasFixedSize(true);
        // Missing extras fall back to face type 0 and device id 18.
        facetype = getIntent().getIntExtra(MOREWATCH_FACETYPE, 0);
        viewModel.faceType = facetype;
        viewModel.deviceId = getIntent().getIntExtra(MOREWATCH_DEVICEID, 18);
        // The first page is requested before any observer is registered; LiveData hands its latest
        // value to an observer once it becomes active, so an early result is still delivered.
        viewModel.refreshData();
        recyclerViewGridAdapter = new MoreWatchFaceAdapter2(new ArrayList<>());
        recyclerViewGridAdapter.setFacetype(facetype);
        bindingView.recyclerView.setAdapter(recyclerViewGridAdapter);
        bindingView.btnRetry.setOnClickListener(this);
        viewModel.choiceJsonObject.observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(@Nullable JSONObject object) {
                showDownLoadWatchFaceDialog(object);
            }
        });
        recyclerViewGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                curentFile = recyclerViewGridAdapter.getData().get(position);
                viewModel.downloadChoiceFile(getApplicationContext(), curentFile);
            }
        });
        // The spinner stays up until the first list or error arrives; both observers below dismiss
        // it.
        showLoading();
        viewModel.requestListData.observe(this, new Observer<List<FaceMoreDetailBean>>() {
            @Override
            public void onChanged(@Nullable List<FaceMoreDetailBean> faceBeans) {
                dismissLoading();

                Log.d("MoreWatchFace", "fileinfo=" + faceBeans);
                // Any delivered list, even an empty one, switches back to the data panel.
                showData(true);
                // 1002: the refresh helper is loading the next page
                if (viewModel.v2RefreshHelper.getStatus() == 1002) {
                    bindingView.refreshLayout.finishLoadMore();
                    // Load-more appends to the rows already shown; any other status replaces the
                    // whole list, as a pull-to-refresh or retry should.
                    recyclerViewGridAdapter.addData(faceBeans);
                } else {
                    bindingView.refreshLayout.finishRefresh();
                    recyclerViewGridAdapter.setList(faceBeans);
                }
            }
        });

        viewModel.showNetErrorToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String errorMsg) {
                dismissLoading();
                // Both refresh indicators are stopped before the message check, so the spinner
                // does not hang even when the error text is empty.
                bindingView.refreshLayout.finishRefresh();
                bindingView.refreshLayout.finishLoadMore();
                // An empty message leaves the current panel and list as they are and shows no
                // toast.
                if (TextUtils.isEmpty(errorMsg)) return;
                showData(false);
                ToastUtil.showToast(V2MoreWatchFaceActivity.this, errorMsg);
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
     * The dialog is created once and reused, and its cancel button is wired only then.
     */
    private void showDownLoadWatchFaceDialog(JSONObject object) {
        if (dialog == null) {
            dialog = new CustomDialog(this);

            dialog.setText(getString(R.string.prompt), getString(R.string.download_this_dial), getString(R.string.CE_Cancel), getString(R.string.CE_Affirm));
            dialog.setOnLeftBtnListener(v -> dialog.dismiss());
        }
        // The confirm listener is replaced on every call because it captures this call's object;
        // reusing the first listener would always start the first face's download.
        dialog.setOnRightBtnListener(v -> {
                        dialog.dismiss();
                        // The connection is checked when confirm is pressed, not when the dialog
                        // opens, so a disconnect in between shows the toast instead.
                        if (K6BlueTools.isConnectOk()) {
                            V2BleFileDownLoadActivity.startActivityForResult(V2MoreWatchFaceActivity.this, object.toString(), REQUESTDOWNLOAD);
                        } else {
                            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
                        }
                    });
        dialog.show();
    }

    private void showData(boolean show) {
        if (show) {
            bindingView.llData.setVisibility(View.VISIBLE);
            bindingView.llNoData.setVisibility(View.GONE);
        } else {
            bindingView.llData.setVisibility(View.GONE);
            bindingView.llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTDOWNLOAD) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                // The extra is read from the view model's current choice, not from curentFile.
                intent.putExtra(CHOICEMOREDEFAULT, viewModel.currentChoiceFile);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Every result other than RESULT_OK, including backing out of the download screen,
                // shows the not-connected toast and keeps this screen open.
                dismissLoading();
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        }
    }

    /**
     * Only btnRetry is registered with this listener, so any click here reloads the first page;
     * the panel switches back once data arrives.
     */
    @Override
    public void onClick(View v) {
        viewModel.refreshData();
    }
}
