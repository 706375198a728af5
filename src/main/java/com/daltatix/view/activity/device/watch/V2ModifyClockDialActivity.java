/*
 * Lets the user edit a watch face's text color, time position, content above and below the time,
 * and background picture, then builds a binary dial file and hands it to the device. start() packs
 * the device's face info, a show type and a pixel size into the intent. getIntentData passes the
 * face info to the view model, whose watchInfo LiveData is the one shared state. Every edit
 * changes that object in place and sets it back, so the single observer redraws the labels, the
 * preview and the color strip. The confirm button builds the bin on an io thread and sends a JSON
 * order, and a progress value of 100 ends the screen with RESULT_OK.
 */
package com.daltatix.view.activity.device.watch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

import cn.dortafen.sport.databinding.V2ActivityModifyClockDialBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.account.update.Logger;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.L;
import com.ralravik.util.ToastUtil;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.dialog.ConfirmDialog;
import com.daltatix.entity.ClockDialOtherData;
import com.daltatix.entity.ClockDialTextColorBean;
import com.daltatix.entity.ModifyWatchInfo;
import com.daltatix.utils.ImageUtils;
import com.daltatix.utils.watchprocesshelper.TakePhotoUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.device.watch.more.V2BleFileDownLoadActivity;
import com.daltatix.vm.V2ModifyClockdialVM;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑表盘
 */
public class V2ModifyClockDialActivity extends BaseActivity<V2ModifyClockdialVM, V2ActivityModifyClockDialBinding>
        implements View.OnClickListener {

    /**
     * The caller receives RESULT_OK through its own onActivityResult with requestCode once the
     * view model's progress reaches 100. Width and height go to both the bin builder and the
     * picture cropper.
     */
    public static void start(AppCompatActivity context, K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2, int requestCode, int type, int sizeWidth, int sizeHeight) {
        Intent intent = new Intent(context, V2ModifyClockDialActivity.class);
        intent.putExtra(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2, cmd2);
        intent.putExtra(K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE, type);
        intent.putExtra("width", sizeWidth);
        intent.putExtra("height", sizeHeight);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * In expression positions this name resolves to the string constant, and in type positions to
     * the SDK class of the same name, as in the cast in getIntentData.
     */
    private static final String K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 = "K6_DATA_TYPE_WATCH_FACE_INFO_CMD2";

    private static final String K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE = "K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE";

    /**
     * A non-OK result for this code is reported to the user as a lost connection in
     * onActivityResult.
     */
    private static final int REQUESTDOWNLOAD = 1001;

    /**
     * Its items are the view model's TEXT_COLORS objects, re-submitted after every watchInfo
     * change.
     */
    V2ModifyClockDialtextcolorAdapter adapter;

    TakePhotoUtils takePhotoUtils;
    /**
     * Stays 0 until getIntentData reads the extra. At 0 the preview shows a circle and a cropped
     * picture is cut to a circle before use.
     */
    int faceType = 0;

    /**
     * Target pixel size for the bin and the crop, or 0 when the extras are absent.
     */
    private int height;
    private int width;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_modify_clock_dial);
        initImmersionBar();
        setTitle(R.string.watch_face_modify_title);
        refreshWhiteBg();
        setRigthBtnText(getString(R.string.Comment_sure));
        // A horizontal strip of color swatches.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bindingView.rvColorChoice.setLayoutManager(linearLayoutManager);
        adapter = new V2ModifyClockDialtextcolorAdapter();
        // Ids come from getItemId, which returns the color, so each color in TEXT_COLORS acts as
        // the row's identity.
        adapter.setHasStableIds(true);
        bindingView.rvColorChoice.setAdapter(adapter);
        bindingView.itemBelowTime.whiteBg();
        bindingView.itemTimePosition.whiteBg();
        bindingView.itemAboveTime.whiteBg();
        adapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Clicks that arrive before watchInfo holds a value, or on a null item, are
                // ignored.
                if (null == viewModel) return;
                if (null == viewModel.watchInfo) return;
                if (null == viewModel.watchInfo.getValue()) return;
                if(adapter.getItem(position)==null) return;
                viewModel.watchInfo.getValue().setColor(adapter.getItem(position).getColor());
                // Setting the same object back still makes LiveData notify observers, and that is
                // what redraws the preview and moves the selection ring.
                viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
            }
        });
        // The first fill, before any choice flag has been set from watchInfo.
        adapter.refresh(viewModel.TEXT_COLORS);
        viewModel.progress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (null == integer) return;
                // Only the exact value 100 acts, so intermediate values leave the screen open.
                // bean2Json runs before the result is set and the activity closes.
                if (integer == 100) {
                    viewModel.bean2Json();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        viewModel.watchInfo.observe(this, new Observer<ModifyWatchInfo>() {
            @Override
            public void onChanged(ModifyWatchInfo watchInfo) {
                if (null == watchInfo) return;
                // beanofDatas finds the entry for the stored value in the given list. When nothing
                // matches it returns null and the label keeps its previous text.
                ClockDialOtherData timePosition = viewModel.beanofDatas(watchInfo.getTime_pos(), viewModel.TIME_POSITIONS);
                if (null != timePosition) {
                    bindingView.itemTimePosition.setContent(getString(timePosition.getShow()));
                }

                ClockDialOtherData time_up = viewModel.beanofDatas(watchInfo.getTime_up(), viewModel.ABOVE_TIMES);
                if (null != time_up) {
                    bindingView.itemAboveTime.setContent(getString(time_up.getShow()));
                }
                ClockDialOtherData time_down = viewModel.beanofDatas(watchInfo.getTime_down(), viewModel.BELOW_TIMES);
                if (null != time_down) {
                    bindingView.itemBelowTime.setContent(getString(time_down.getShow()));
                }
                bindingView.myWatchView.display(watchInfo);
                //刷新颜色选择
                for (ClockDialTextColorBean clockDialTextColorBean : viewModel.TEXT_COLORS) {
                    Log.d("V2ModifyClockDialActivity", "modifyWatchInfo=" + watchInfo.getColor() + "    clockDialTextColorBean=" + clockDialTextColorBean.getColor());
                    if (watchInfo.getColor() == clockDialTextColorBean.getColor()) {
                        clockDialTextColorBean.setChoice(true);
                    } else {
                        clockDialTextColorBean.setChoice(false);
                    }
                }
                adapter.refresh(viewModel.TEXT_COLORS);
            }
        });
        bindingView.itemAboveTime.setOnClickListener(this);
        bindingView.itemBelowTime.setOnClickListener(this);
        bindingView.itemTimePosition.setOnClickListener(this);
        bindingView.tvRestoreWatch.setOnClickListener(this);
        bindingView.selectPic.setOnClickListener(this);
        // The helper writes into the view model's cache path and must exist before selectPic can
        // be clicked or a camera result arrives.
        takePhotoUtils = new TakePhotoUtils(this, viewModel.fileCachePath);
        // getIntentData sets faceType, so setShowCircle has to come after it. Called earlier, it
        // would always see the default 0.
        getIntentData();
        bindingView.myWatchView.getWatchFace().setShowCircle(faceType == 0);
    }

    public void getIntentData() {
        // A missing extra gives null for cmd2, and the width and height default to 0.
        K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2 = (K6_DATA_TYPE_WATCH_FACE_INFO_CMD2) getIntent().getSerializableExtra(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2);
        faceType = getIntent().getIntExtra(K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE, 0);
        width = getIntent().getIntExtra("width",0);
        height = getIntent().getIntExtra("height",0);
        Log.d("getIntentData", "width:" + width + "---height:" + height);
        // From here on, edits and the preview work on viewModel.watchInfo, not on cmd2.
        viewModel.cmd2WatchInfo(cmd2);
    }

    @Override
    public void onRightBtnClick() {
        // Connection is checked here and again in processRightBtn, because it can drop while the
        // bin is being built.
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            return;
        }
        // Stays visible until one of the two consumers below dismisses it.
        showLoading();
        Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> e) throws Exception {
                // The bin file is built on an io thread. Any exception thrown here reaches the
                // error consumer, which hides the loading view and logs the error.
                String bin = viewModel.cBinFile(bindingView.myWatchView.getWatchFace(), width, height);
                JSONObject jsonObject = new JSONObject();
                try {
                    // cmd and index are fixed at 2. The rest carries the bin path, the picture
                    // path, the show type, the three position values and the color read from
                    // watchInfo.
                    jsonObject.put("cmd", 2);
                    jsonObject.put("index", 2);
                    jsonObject.put("filePath", bin);
                    jsonObject.put("imgPath", viewModel.watchInfo.getValue().getFilePath());
                    jsonObject.put("faceType", faceType);
                    jsonObject.put("time_pos", viewModel.watchInfo.getValue().getTime_pos());
                    jsonObject.put("time_up", viewModel.watchInfo.getValue().getTime_up());
                    jsonObject.put("time_down", viewModel.watchInfo.getValue().getTime_down());
                    jsonObject.put("color", viewModel.watchInfo.getValue().getColor());
                    Log.d("V2ModifyClockDialActivity", "ota =" + jsonObject.toString());
                    // Emits exactly one object and completes, so the success consumer runs once.
                    e.onNext(jsonObject);
                    e.onComplete();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    e.onError(ex);

                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonObject) throws Exception {
                dismissLoading();
                processRightBtn(jsonObject);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                Log.e("V2ModifyClockDialActivity", "build dial failed", throwable);
            }
        });
    }

    private void processRightBtn(JSONObject jsonObject) {
        if (K6BlueTools.isConnectOk()) {
            Log.d("V2ModifyClockDialActivity", "编辑图片是否修改" + viewModel.isDefaultOrNoChange());
            // When isDefaultOrNoChange is true the JSON goes straight to K6BlueTools. Otherwise
            // V2BleFileDownLoadActivity takes it under REQUESTDOWNLOAD.
            if (viewModel.isDefaultOrNoChange()) {
                K6BlueTools.startFileDownload(jsonObject.toString());
            } else {
                V2BleFileDownLoadActivity.startActivityForResult(V2ModifyClockDialActivity.this, jsonObject.toString(), REQUESTDOWNLOAD);
            }
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    @Override
    public void onClick(View v) {
        if (null == bindingView) return;
        if (null == viewModel) return;
        if (bindingView.tvRestoreWatch == v) {
            // Passing false with an empty path resets the picture. A crop result passes true with
            // the cropped path.
            viewModel.processDefaultFileCache(false, "");
            return;
        }
        if (bindingView.selectPic == v) {
            takePhotoUtils.open();
            return;
        }
        if (bindingView.itemAboveTime == v) {
            // The dialog opens on the current time_up, or 0 when watchInfo has no value yet.
            ConfirmDialog.showDialPositionDialog(this, getString(R.string.prompt), viewModel.watchInfo.getValue() != null ? viewModel.watchInfo.getValue().getTime_up() : 0, getString(R.string.CE_Cancel), getString(R.string.CE_Affirm), false, new ConfirmDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                }
            }, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int DialType) {
                    ModifyWatchInfo modifyWatchInfo = viewModel.watchInfo.getValue();
                    if (null == modifyWatchInfo) return;
                    // valueofDatas turns the dialog's choice into the stored value using
                    // ABOVE_TIMES. Setting the value back refreshes the label through the
                    // observer.
                    modifyWatchInfo.setTime_up(viewModel.valueofDatas(DialType, viewModel.ABOVE_TIMES));
                    viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
                }
            });

        }
        if (bindingView.itemBelowTime == v) {
            if (null == viewModel) return;
            if (null == viewModel.watchInfo) return;
            if (null == viewModel.watchInfo.getValue()) return;
            ConfirmDialog.showDialPositionDialog(this, getString(R.string.prompt), viewModel.watchInfo.getValue().getTime_down(), getString(R.string.CE_Cancel), getString(R.string.CE_Affirm), false, new ConfirmDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                }
            }, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int DialType) {
                    ModifyWatchInfo modifyWatchInfo = viewModel.watchInfo.getValue();
                    // Same pattern for the content below the time, using BELOW_TIMES.
                    modifyWatchInfo.setTime_down(viewModel.valueofDatas(DialType, viewModel.BELOW_TIMES));
                    viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
                }
            });
        }
        if (bindingView.itemTimePosition == v) {
            if (null == viewModel) return;
            if (null == viewModel.watchInfo) return;
            if (null == viewModel.watchInfo.getValue()) return;
            // Time position uses its own dialog, and the choice is mapped through TIME_POSITIONS.
            ConfirmDialog.showDialTimeDialog(this, getString(R.string.prompt), viewModel.watchInfo.getValue().getTime_pos(), getString(R.string.CE_Cancel), getString(R.string.CE_Affirm), false, new ConfirmDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                }
            }, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int DialTimeType) {
                    ModifyWatchInfo modifyWatchInfo = viewModel.watchInfo.getValue();
                    modifyWatchInfo.setTime_pos(viewModel.valueofDatas(DialTimeType, viewModel.TIME_POSITIONS));
                    viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());

                }
            });
        }
    }

    /**
     * Converts the list to labels, and the current value to its index, which becomes the
     * pre-checked row.
     */
    private void showChoiceDialog(List<ClockDialOtherData> clockDialOtherDatas, int value, DialogInterface.OnClickListener listener) {
        showSelectTimeStyle(viewModel.datas2Strings(clockDialOtherDatas),
                viewModel.indexOfDatas(value, clockDialOtherDatas), listener);
    }

    private void showSelectTimeStyle(final String[] items, int showValue, DialogInterface.OnClickListener listener) {
        // The light overlay wrapper gives this dialog a light theme whatever the activity theme
        // is.
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.prompt);
        builder.setSingleChoiceItems(items, showValue, listener);
        builder.show();

    }

    private ContextThemeWrapper createLightTheme() {
        return new ContextThemeWrapper(this,
                R.style.AppThemeOverlay_Light);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10023) {
            // Both of the first two grants must equal PackageManager.PERMISSION_GRANTED, which is
            // 0, before the picker reopens. Fewer than two results count as refused.
            if (grantResults.length > 0 && grantResults[0] == 0 && grantResults.length > 1 && grantResults[1] == 0) {
                takePhotoUtils.open();
            } else {
                L.e("拒绝获取相机或相册权限");
            }
        }
        L.e("已经获取相机相册权限");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result needs no action here. Any other result hides the loading view and reports
        // the device as not connected.
        if (requestCode == REQUESTDOWNLOAD) {
            if (resultCode != RESULT_OK) {
                dismissLoading();
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
            return;
        }
        // On N and above the returned uri is resolved to a file path and rewrapped through the
        // app's FileProvider before cropping. Below N it goes to the cropper unchanged. Either way
        // the crop uses request code 69 and the width and height from the intent.
        if (requestCode == 1022 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String path = TakePhotoUtils.formatUri(this, uri);
                // With no resolvable path the flow stops and no crop starts.
                if (null == path) {
                    Logger.get().d("获取图片的路径为空");
                    return;
                }
                File file = new File(path);
                Uri formatUri = FileProvider.getUriForFile(this, "com.daltatix.vfit.ydFileProvider", file);
                TakePhotoUtils.cropPhoto(this, formatUri, width, height, 69);
            } else {
                TakePhotoUtils.cropPhoto(this, uri, width, height, 69);
            }
        }
        if (requestCode == 69 && resultCode == RESULT_OK && data != null) {
            // Stores the cropped picture's path as watchInfo's file path through the view model.
            viewModel.processDefaultFileCache(true, TakePhotoUtils.getImgPathCrop());
            if (faceType == 0) {
                // When faceType is 0, the file just stored is decoded, cut to a circle and written
                // back over the same path.
                Bitmap bitmap = ImageUtils.cropCircle(BitmapFactory.decodeFile(viewModel.watchInfo.getValue().getFilePath()));
                ImageUtils.saveBitmap(bitmap, viewModel.watchInfo.getValue().getFilePath());
            }

        }
        if (requestCode == 1021 && resultCode == RESULT_OK) {
            // This result carries no data. The cropper reads the uri kept by takePhotoUtils.
            TakePhotoUtils.cropPhoto(this, takePhotoUtils.getPhotoUri(), width, height, 69);
        }
    }

}
