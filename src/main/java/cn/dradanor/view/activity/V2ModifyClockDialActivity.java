/*
 * Lets the user edit a watch face's time position, the texts above and below the time, the text
 * colour and the background picture, then sends the result to the connected device. start packs
 * the device's face info, display type and pixel size into the Intent. onCreate wires the colour
 * list, observers and click handlers, then getIntentData hands the face info to the view model,
 * whose watchInfo LiveData drives every row and the preview. Each edit mutates the current
 * ModifyWatchInfo in place and re-sets it so observers redraw. Confirming builds a binary file off
 * the main thread and wraps it in a JSON command; either a progress of 100 or a successful
 * download result saves the settings, returns RESULT_OK and finishes.
 */
package cn.dradanor.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dradanor.entity.ModifyWatchInfo;
import cn.dradanor.utils.watchprocesshelper.TakePhotoUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.V2ModifyClockDialtextcolorAdapter;
import cn.dradanor.vm.V2ModifyClockdialVM;
import cn.dortafen.sport.databinding.V2ActivityModifyClockDialBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * @类作用: 表盘修改界面
 */
public class V2ModifyClockDialActivity extends BaseActivity<V2ModifyClockdialVM, V2ActivityModifyClockDialBinding> implements View.OnClickListener {

    /**
     * Intent extra keys written by start and read back by getIntentData, so a change to one key
     * must be made in both places.
     */
    private static final String K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 = "K6_DATA_TYPE_WATCH_FACE_INFO_CMD2";
    private static final String K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE = "K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE";
    /**
     * Request code for V2BleFileDownLoadActivity; onActivityResult handles it first and returns
     * before the image request codes are checked.
     */
    private static final int REQUESTDOWNLOAD = 1001;
    /**
     * Face display type from the Intent, 0 when absent; 0 turns on the preview's circle and the
     * value is sent as faceType.
     */
    int showType = 0;
    /**
     * Device face size in pixels, 0 when the caller omits the extras; it is used both as the crop
     * size for chosen pictures and as the output size passed to cBinFile.
     */
    private int width;
    private int height;
    TakePhotoUtils takePhotoUtils;
    V2ModifyClockDialtextcolorAdapter textColorAdapter;

    /**
     * Launches for a result under requestCodeModifyBlue, so the caller sees RESULT_OK only when
     * the face was applied; infoCmd2 travels as a Serializable extra.
     */
    public static void start(AppCompatActivity mContext, K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 infoCmd2, int requestCodeModifyBlue, int showtype, int width, int height) {
        Intent intent = new Intent(mContext, V2ModifyClockDialActivity.class);
        intent.putExtra(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2, infoCmd2);
        intent.putExtra(K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE, showtype);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        mContext.startActivityForResult(intent, requestCodeModifyBlue);
    }


    /**
     * titleBar makes ImmersionBar pad rootView so the title sits below the status bar.
     */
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

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bindingView.rvColorChoice.setLayoutManager(linearLayoutManager);
        textColorAdapter = new V2ModifyClockDialtextcolorAdapter();
        // Stable ids let RecyclerView keep item views across the full refresh that follows every
        // watchInfo change.
        textColorAdapter.setHasStableIds(true);
        bindingView.rvColorChoice.setAdapter(textColorAdapter);
        bindingView.itemBelowTime.whiteBg();
        bindingView.itemTimePosition.whiteBg();
        bindingView.itemAboveTime.whiteBg();

        // A tap copies the tapped bean's colour into the current watch info; the guards ignore
        // taps while no info is loaded.
        textColorAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (viewModel == null) return;
                if (viewModel.watchInfo == null) return;
                if (viewModel.watchInfo.getValue() == null) return;
                if (textColorAdapter.getItem(position) == null) return;
                viewModel.watchInfo.getValue().setColor(textColorAdapter.getItem(position).getColor());
                // Re-setting the same instance is what notifies observers, because mutating the
                // object alone does not trigger LiveData.
                viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
            }
        });
        // Initial fill before any watch info exists, so no colour is marked until the watchInfo
        // observer runs.
        textColorAdapter.refresh(viewModel.TEXT_COLORS);
        // Only a value of exactly 100 acts: the settings are saved through bean2Json, RESULT_OK is
        // returned and the screen closes; every other value is ignored.
        viewModel.progress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer == null) return;
                if (100 == integer) {
                    viewModel.bean2Json();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        viewModel.watchInfo.observe(this, new Observer<ModifyWatchInfo>() {
            @Override
            public void onChanged(@Nullable ModifyWatchInfo modifyWatchInfo) {
                if (modifyWatchInfo == null) return;
                // Each row shows the label of the option whose value matches the stored one,
                // looked up with beanofDatas in the matching list; getShow gives a string resource
                // id.
                bindingView.itemTimePosition.setContent(getString(viewModel.beanofDatas(modifyWatchInfo.getTime_pos(), viewModel.TIME_POSITIONS).getShow()));
                bindingView.itemAboveTime.setContent(getString(viewModel.beanofDatas(modifyWatchInfo.getTime_up(), viewModel.ABOVE_TIMES).getShow()));
                bindingView.itemBelowTime.setContent(getString(viewModel.beanofDatas(modifyWatchInfo.getTime_down(), viewModel.BELOW_TIMES).getShow()));

                bindingView.myWatchView.display(modifyWatchInfo);
                // Marks every bean whose colour equals the current one and clears the rest; if the
                // current colour equals the third bean's, only the third is marked.
                for (ClockDialTextColorBean clockDialTextColorBean : viewModel.TEXT_COLORS) {
                    Log.d("zhou", "modifyWatchInfo=" + modifyWatchInfo.getColor() + "    clockDialTextColorBean=" + clockDialTextColorBean.getColor());
                    if (modifyWatchInfo.getColor() == clockDialTextColorBean.getColor()) {
                        clockDialTextColorBean.setChoice(true);
                    } else {
                        clockDialTextColorBean.setChoice(false);
                    }
                }
                textColorAdapter.refresh(viewModel.TEXT_COLORS);

            }
        });
        bindingView.itemAboveTime.setOnClickListener(this);
        bindingView.itemBelowTime.setOnClickListener(this);
        bindingView.itemTimePosition.setOnClickListener(this);
        bindingView.tvRestoreWatch.setOnClickListener(this);
        bindingView.selectPic.setOnClickListener(this);
        // Created after the view model exists because it needs the view model's fileCachePath.
        takePhotoUtils = new TakePhotoUtils(this, viewModel.fileCachePath);
        // Must run before the next line, which reads the showType that getIntentData sets.
        getIntentData();
        bindingView.myWatchView.getWatchFace().setShowCircle(showType == 0);

    }


    public void getIntentData() {
        // Reads the extras with the same keys start wrote; missing ints fall back to 0.
        K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2 = (K6_DATA_TYPE_WATCH_FACE_INFO_CMD2) getIntent().getSerializableExtra(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2);
        showType = getIntent().getIntExtra(K6_DATA_TYPE_WATCH_FACE_SHOW_TYPE, 0);
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        Log.d("getIntentData", "width:" + width + "---height:" + height);
        viewModel.cmd2WatchInfo(cmd2);

    }

    /**
     * Checks the connection, then builds the face file on the io scheduler and delivers the JSON
     * on the main thread, where loading is dismissed and processRightBtn continues. On error it
     * only logs and dismisses loading, leaving the user on this screen.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRightBtnClick() {
        if (!K6BlueTools.isConnectOk()) {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            return;
        }
        showLoading();
        Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> emitter) {
                // cBinFile renders the preview's watch face at width by height into a file; this
                // runs on the io thread, not the main thread.
                String filePath = viewModel.cBinFile(bindingView.myWatchView.getWatchFace(), width, height);
                JSONObject jsonObject = new JSONObject();
                try {
                    // Command payload: cmd and index are fixed at 2, followed by the built file,
                    // the background image path, the display type, the three option values and the
                    // colour.
                    jsonObject.put("cmd", 2);
                    jsonObject.put("index", 2);
                    jsonObject.put("filePath", filePath);
                    jsonObject.put("imgPath", viewModel.watchInfo.getValue().getFilePath());
                    jsonObject.put("faceType", showType);
                    jsonObject.put("time_pos", viewModel.watchInfo.getValue().getTime_pos());
                    jsonObject.put("time_up", viewModel.watchInfo.getValue().getTime_up());
                    jsonObject.put("time_down", viewModel.watchInfo.getValue().getTime_down());
                    jsonObject.put("color", viewModel.watchInfo.getValue().getColor());
                    Log.d("zhou", "ota =" + jsonObject.toString());
                    emitter.onNext(jsonObject);
                    emitter.onComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) {
                        dismissLoading();
                        processRightBtn(jsonObject);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zhou", "build watch face failed", throwable);
                        dismissLoading();
                    }
                });


    }

    /**
     * The connection is checked again because it can drop while the file is being built. Unchanged
     * or default faces go straight to K6BlueTools.startFileDownload; any other face goes through
     * the download screen, whose result arrives under REQUESTDOWNLOAD.
     */
    private void processRightBtn(JSONObject jsonObject) {
        if (K6BlueTools.isConnectOk()) {
            if (viewModel.isDefaultOrNoChange()) {
                K6BlueTools.startFileDownload(jsonObject.toString());
            } else {
                V2BleFileDownLoadActivity.startActivityForResult(this, jsonObject.toString(), REQUESTDOWNLOAD);
            }

        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }

    }

    /**
     * Dispatches by view identity. Restore resets to the default cache, the picture button opens
     * takePhotoUtils, and each of the three rows opens a single-choice dialog preselecting the
     * current value.
     */
    @Override
    public void onClick(View v) {
        if (bindingView == null) return;
        if (viewModel == null) return;
        if (bindingView.tvRestoreWatch == v) {
            viewModel.processDefaultFileCache(false, "");
        } else if (bindingView.selectPic == v) {

            takePhotoUtils.open();
        } else if (bindingView.itemAboveTime == v) {
            // When no info is loaded, this row preselects using the value 0 and its listener only
            // closes the dialog.
            showChoiceDialog(viewModel.ABOVE_TIMES, viewModel.watchInfo.getValue() == null ? 0 : viewModel.watchInfo.getValue().getTime_up(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("zhou", "which =" + which);
                    if (viewModel.watchInfo.getValue() == null) {
                        dialog.dismiss();
                        return;
                    }
                    // valueofDatas turns the chosen index back into an option value before it is
                    // stored and watchInfo is re-set.
                    viewModel.watchInfo.getValue().setTime_up(viewModel.valueofDatas(which, viewModel.ABOVE_TIMES));
                    viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
                    dialog.dismiss();
                }
            });
        } else if (bindingView.itemBelowTime == v) {
            if (viewModel == null) return;
            if (viewModel.watchInfo == null) return;
            if (viewModel.watchInfo.getValue() == null) return;
            showChoiceDialog(viewModel.BELOW_TIMES, viewModel.watchInfo.getValue().getTime_down(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("zhou", "which =" + which);
                    viewModel.watchInfo.getValue().setTime_down(viewModel.valueofDatas(which, viewModel.BELOW_TIMES));
                    viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
                    dialog.dismiss();
                }
            });
        } else if (bindingView.itemTimePosition == v) {
            if (viewModel == null) return;
            if (viewModel.watchInfo == null) return;
            if (viewModel.watchInfo.getValue() == null) return;
            showChoiceDialog(viewModel.TIME_POSITIONS, viewModel.watchInfo.getValue().getTime_pos(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    viewModel.watchInfo.getValue().setTime_pos(viewModel.valueofDatas(which, viewModel.TIME_POSITIONS));
                    viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Converts the options to labels and the stored value to its index; a value matching the third
     * option checks index 2.
     */
    private void showChoiceDialog(List<ClockDialOtherData> datas, int value, final DialogInterface.OnClickListener selectListener) {
        showSelectTimeStyle(viewModel.datas2Strings(datas), viewModel.indexOfDatas(value, datas), selectListener);
    }

    /**
     * The dialog has no buttons: each listener dismisses the dialog itself, so one tap both
     * applies the choice and closes it.
     */
    private void showSelectTimeStyle(String[] datas, int defaultIndex, final DialogInterface.OnClickListener selectListener) {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(createLightTheme());
        alertdialogbuilder.setTitle(R.string.prompt);
        alertdialogbuilder.setSingleChoiceItems(datas, defaultIndex, selectListener);
        alertdialogbuilder.show();
    }

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        // Wraps this activity in the light overlay theme so the dialog uses light styling.
        return new ContextThemeWrapper(this, R.style.AppThemeOverlay_Light);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10023) {

            // The picker opens only when both the first and second permissions are granted; fewer
            // than two results counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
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
        // On RESULT_OK this saves through bean2Json, returns RESULT_OK and finishes. Any other
        // result, including a cancel, shows the not-connected toast and keeps the screen open.
        if (requestCode == REQUESTDOWNLOAD) {
            if (RESULT_OK == resultCode) {
                viewModel.bean2Json();
                setResult(RESULT_OK);
                finish();
            } else {

                dismissLoading();

                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
            return;
        }
        // This result carries the image URI in data, which is cropped to width by height. The file
        // name is fileChoiceName plus the current milliseconds plus .jpg, so each pick gets its
        // own file.
        if (requestCode == 1022 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                String fileName = viewModel.fileChoiceName + System.currentTimeMillis() + ".jpg";
                takePhotoUtils.startPhotoCrop(uri, fileName, width, height);
            }
        }
        // 69: UCrop crop request code
        if (requestCode == 69 && resultCode == RESULT_OK) {
            if (data != null) {
                // The cropped output URI is read from its extra. Passing true with its path
                // selects the picture, unlike restore, which passes false and an empty path.
                final Uri picturePath = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                Log.d("zhou", "path=" + picturePath.getPath());
                viewModel.processDefaultFileCache(true, picturePath.getPath());

            }
        }


        // This result has no usable data: the photo is read from takePhotoUtils.getPhotoUri and
        // cropped the same way as a chosen image.
        if (requestCode == 1021 && resultCode == RESULT_OK) {

            String fileName = viewModel.fileChoiceName + System.currentTimeMillis() + ".jpg";
            takePhotoUtils.startPhotoCrop(takePhotoUtils.getPhotoUri(), fileName, width, height);

        }
    }


}
