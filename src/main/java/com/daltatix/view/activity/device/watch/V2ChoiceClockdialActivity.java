/*
 * Runs the watch-face choice screen. The view model supplies two streams: the face list in nImages
 * and the device's current face info in watchInfoLiveData. The observers merge them by copying the
 * device's cmd2 data into the beans and marking as selected the bean whose showOrder minus one
 * equals the device index. The merged list is then pushed into a WatchMarketAdapter, which is
 * attached to the RecyclerView 200 ms after creation with a face type taken from its first item.
 * The footer and the edit button open other screens, and their results return through
 * onActivityResult, which either adds or replaces the custom (type 2) entry or reloads the device
 * info.
 */
package com.daltatix.view.activity.device.watch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.dortafen.sport.databinding.V2ActivityChoiceClockDialBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.ToastUtil;
import com.daltatix.entity.ChoiceWatchInfoShowBean;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.device.watch.more.V2MoreWatchFaceActivity;

import java.util.ArrayList;
import java.util.List;

public class V2ChoiceClockdialActivity extends BaseActivity<V2ChoiceClockdialVM, V2ActivityChoiceClockDialBinding> implements View.OnClickListener, ChoiceWatchFaceAdapter.OnEditBtnClickListner {
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();

    }

    /**
     * Holds the merged face list. Observers and result handling read the first item's watch type
     * from it.
     */
    private WatchMarketAdapter choiceWatchFaceAdapter;

    /**
     * Request codes that let onActivityResult tell the "more faces" result apart from the "modify
     * face" result.
     */
    private int requestMore = 10012;
    private int requestModifyWatch = 10013;
    /**
     * Pixel size of the first item's image, read once Glide decodes it. Both stay 0 until then and
     * are handed to the modify screen.
     */
    private int width ;
    private int height ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choice_clock_dial);
        setTitle(R.string.watch_face_choice_title);
        initImmersionBar();
        refreshWhiteBg();

        // Inflated with the RecyclerView as its parent but not attached, so it gets the right
        // layout params when added as the adapter footer.
        View moreView = LayoutInflater.from(this).inflate(R.layout.choice_watch_face_more, bindingView.recyclerView, false);

        moreView.setOnClickListener(view -> {
            if (K6BlueTools.isConnectOk()) {
                V2MoreWatchFaceActivity.startActivity(V2ChoiceClockdialActivity.this, requestMore,viewModel.facetype,V2ChoiceClockdialVM.customId);
            } else {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        });

        choiceWatchFaceAdapter = new WatchMarketAdapter(new ArrayList<>());
        choiceWatchFaceAdapter.addFooterView(moreView);
        // Registering btn_edit as a child click id routes its taps to the child listener rather
        // than the item click listener.
        choiceWatchFaceAdapter.addChildClickViewIds(R.id.btn_edit);
        choiceWatchFaceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.btn_edit) {
                    editWatchFace();
                }
            }
        });

        choiceWatchFaceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Picking a row passes its adapter position to the view model.
                viewModel.choiceIndex(position);
            }
        });

        bindingView.btnRetry.setOnClickListener(this);
        viewModel.loadingMld.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });
        viewModel.dataStatusLivedata.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // An empty state hides retry and shows the no-data text. An error state shows the
                // no-data panel but leaves retry and the text as they were.
                if (integer == V2ChoiceClockdialVM.STATU_EMPTY) {
                    bindingView.llNoData.setVisibility(View.VISIBLE);
                    bindingView.llData.setVisibility(View.GONE);
                    bindingView.btnRetry.setVisibility(View.GONE);
                    bindingView.tvNodata.setText(R.string.gps_detail_no_data);

                } else if (integer == V2ChoiceClockdialVM.STATU_DATA) {
                    bindingView.llNoData.setVisibility(View.GONE);
                    bindingView.llData.setVisibility(View.VISIBLE);

                } else if (integer == V2ChoiceClockdialVM.STATU_ERROR) {
                    bindingView.llNoData.setVisibility(View.VISIBLE);
                    bindingView.llData.setVisibility(View.GONE);
                }
            }
        });

        viewModel.watchInfoLiveData.observe(this, new Observer<K6_DATA_TYPE_WATCH_FACE_INFO>() {
            @Override
            public void onChanged(K6_DATA_TYPE_WATCH_FACE_INFO k6_data_type_watch_face_info) {
                if(k6_data_type_watch_face_info ==null)
                    return;

                Lg.e("watchinfolivedata ="+k6_data_type_watch_face_info);
                List<ChoiceWatchInfoShowBean> choiceWatchInfoShowBeans = viewModel.nImages.getValue();
                if (choiceWatchInfoShowBeans != null) {
                    for (int i = 0; i < choiceWatchInfoShowBeans.size(); i++) {
                        // Every flag is cleared first, so only the bean matching the device index
                        // stays selected.
                        choiceWatchInfoShowBeans.get(i).setSelected(false);
                            if(choiceWatchInfoShowBeans.get(i).getType()==1){
                                // On this path only type 1 beans get the device cmd2 data.
                                choiceWatchInfoShowBeans.get(i).setK6_data_type_watch_face_info_cmd2(k6_data_type_watch_face_info.getCmd2());
                            }

                        // The device index is zero-based and showOrder is one-based. For example,
                        // device index 2 selects the bean with showOrder 3.
                        if (k6_data_type_watch_face_info.getIndex() == choiceWatchInfoShowBeans.get(i).getShowOrder()-1) {
                            choiceWatchInfoShowBeans.get(i).setSelected(true);
                        }

                    }
                    // Re-posting the same list triggers the nImages observer, which finishes the
                    // merge and refreshes the adapter.
                    viewModel.nImages.setValue(choiceWatchInfoShowBeans);

                }

                Lg.e("watchinfolivedata  nImages="+choiceWatchInfoShowBeans);

            }
        });

        viewModel.nImages.observe(this, new Observer<List<ChoiceWatchInfoShowBean>>() {
            @Override
            public void onChanged(List<ChoiceWatchInfoShowBean> choiceWatchInfoShowBeans) {
                // If no device info has arrived yet, cmd2 data and selection are skipped, but
                // renumbering and display still happen.
                K6_DATA_TYPE_WATCH_FACE_INFO k6_data_type_watch_face_info = viewModel.watchInfoLiveData.getValue();

                if (choiceWatchInfoShowBeans != null) {
                if(k6_data_type_watch_face_info!=null){
                    for (int i = 0; i < choiceWatchInfoShowBeans.size(); i++) {
                        // Here every bean gets cmd2, whatever its type, and takes the watch type
                        // of the adapter's current first item, so a new list inherits the shape
                        // already on screen.
                        choiceWatchInfoShowBeans.get(i).setK6_data_type_watch_face_info_cmd2(k6_data_type_watch_face_info.getCmd2());
                        if(  choiceWatchFaceAdapter!=null&&choiceWatchFaceAdapter.getData()!=null&&choiceWatchFaceAdapter.getData().size()>0) {
                            choiceWatchInfoShowBeans.get(i).setWatchType(choiceWatchFaceAdapter.getData().get(0).getWatchType());
                        }

                        // Selection is only set here, never cleared, so flags that earlier came
                        // from the watch-info observer remain.
                        if (k6_data_type_watch_face_info.getIndex() == choiceWatchInfoShowBeans.get(i).getShowOrder() - 1) {
                            choiceWatchInfoShowBeans.get(i).setSelected(true);
                        }

                    }
                }

                }
                // Runs on every list change, including a null list.
                viewModel.checkCMD3id(getApplicationContext());
                Lg.e("watchinfolivedata  nImages= choiceWatchInfoShowBeans"+choiceWatchInfoShowBeans);


                if (choiceWatchInfoShowBeans != null) {
                    for (int i = 0; i < choiceWatchInfoShowBeans.size(); i++) {
                        // Each bean's index is reset to its list position, starting at 0.
                        choiceWatchInfoShowBeans.get(i).setIndex(i);
                    }
                }

                if (choiceWatchInfoShowBeans != null && choiceWatchInfoShowBeans.size() > 0) {
                    choiceWatchFaceAdapter.setList(choiceWatchInfoShowBeans);
                    // Posting defers this until after setList has been handled. The first item's
                    // watch type then becomes the face type for both the view model and the
                    // adapter.
                    bindingView. recyclerView.post(new Runnable() {
                        @Override
                        public void run() {

                            if(  choiceWatchFaceAdapter!=null&&choiceWatchFaceAdapter.getData()!=null&&choiceWatchFaceAdapter.getData().size()>0) {
                                viewModel.facetype =    choiceWatchFaceAdapter.getData().get(0).getWatchType()  ;
                                choiceWatchFaceAdapter.setFacetype(choiceWatchFaceAdapter.getData().get(0).getWatchType());
                            }

                            if( k6_data_type_watch_face_info!=null)
                             bindingView.recyclerView.smoothScrollToPosition(k6_data_type_watch_face_info.getIndex());
                        }
                    });




                    // The first item's image is decoded to a Bitmap only to record its size. Until
                    // it loads, width and height keep their earlier values.
                    String url = choiceWatchFaceAdapter.getData().get(0).getImgPath();
                    Glide.with(V2ChoiceClockdialActivity.this)
                            .asBitmap()
                            .load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            width = resource.getWidth();
                            height = resource.getHeight();
                        }
                    });




                }
            }
        });


        // Starts the device query, whose answer arrives through watchInfoLiveData.
        viewModel.requestBleInfo();

        // Attaches the adapter 200 ms later, with the face type of the first item if any data has
        // arrived by then, or 0 if not. The last item is given the first item's watch type.
        bindingView.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int typea = 0;
                if(  choiceWatchFaceAdapter.getData()!=null&&choiceWatchFaceAdapter.getData().size()>0) {
                    typea =    choiceWatchFaceAdapter.getData().get(0).getWatchType()  ;
                    Log.d("V2ChoiceClockdialActivity", "表盘类型" + typea + "表盘大小" + choiceWatchFaceAdapter.getData().size());
                    choiceWatchFaceAdapter.getData().get(choiceWatchFaceAdapter.getData().size() - 1).setWatchType(typea);
                    viewModel.facetype = typea;

                }
                choiceWatchFaceAdapter.setFacetype(typea);
                bindingView.recyclerView.        setAdapter(choiceWatchFaceAdapter);
            }

        },200);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View view) {
        if (bindingView.btnRetry == view) {
            // Retry reloads the face configuration from the network.
            viewModel.configFromNet();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestMore) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The chosen file name arrives in the CHOICEMOREDEFAULT extra. If it is
                    // missing, nothing changes.
                    String filename = data.getStringExtra("CHOICEMOREDEFAULT");
                    if (filename == null) return;
                    List<ChoiceWatchInfoShowBean> choiceWatchInfoShowBeans = null;
                    if (choiceWatchFaceAdapter != null) {
                        choiceWatchInfoShowBeans = choiceWatchFaceAdapter.getData();
                    }
                    ChoiceWatchInfoShowBean watchCache = null;
                    int index = 0;
                    boolean hasChange = false;
                    if (choiceWatchInfoShowBeans != null && choiceWatchInfoShowBeans.size() > 0) {
                        // Every type 2 bean gets the new path, but index and watchCache end at the
                        // last match, so only that bean is re-bound through setData.
                        for (ChoiceWatchInfoShowBean choiceWatchInfoShowBean : choiceWatchInfoShowBeans) {
                            if (choiceWatchInfoShowBean != null && choiceWatchInfoShowBean.getType() == 2) {
                                choiceWatchInfoShowBean.setImgPath(filename);
                                if (choiceWatchInfoShowBeans.get(0) != null) {
                                    choiceWatchInfoShowBean.setWatchType(choiceWatchInfoShowBeans.get(0).getWatchType());
                                }
                                index = choiceWatchInfoShowBeans.indexOf(choiceWatchInfoShowBean);
                                watchCache = choiceWatchInfoShowBean;
                                hasChange = true;
                            }
                        }
                    }
                    if (viewModel != null) {
                        // The image file is copied whether a bean was replaced or a new one is
                        // added.
                        viewModel.copyImageFile(filename);
                    }
                    if (hasChange) {
                        if (choiceWatchFaceAdapter != null) {
                            choiceWatchFaceAdapter.setData(index, watchCache);
                        }
                    } else {
                        // With no type 2 bean present, a new selected custom entry is built using
                        // the first item's watch type.
                        ChoiceWatchInfoShowBean watch = new ChoiceWatchInfoShowBean();
                        watch.setType(2);
                        watch.setImgPath(filename);
                        if (choiceWatchInfoShowBeans != null && choiceWatchInfoShowBeans.size() > 0) {
                            if (choiceWatchInfoShowBeans.get(0) != null) {
                                watch.setWatchType(choiceWatchInfoShowBeans.get(0).getWatchType());
                            }
                        }
                        watch.setSelected(true);
                        // Appending to the view model list and re-posting it re-runs the nImages
                        // observer. Adding straight to the adapter is used only when that list is
                        // unavailable.
                        if (viewModel != null && viewModel.nImages != null && viewModel.nImages.getValue() != null) {
                            viewModel.nImages.getValue().add(watch);
                            viewModel.nImages.setValue(viewModel.nImages.getValue());
                        }
                        else if (choiceWatchFaceAdapter != null && choiceWatchInfoShowBeans != null) {
                            choiceWatchFaceAdapter.addData(choiceWatchInfoShowBeans.size(), watch);
                        }
                    }
                    if (viewModel != null) {
                        // After either path the device info is requested again, so selection can
                        // be recomputed.
                        viewModel.requestBleInfo();
                    }
                }
            }
        } else if (requestCode == requestModifyWatch) {
            // After a successful edit, both the device info and the image list are reloaded.
            if (resultCode == Activity.RESULT_OK) {
                if (viewModel != null) {
                    viewModel.requestBleInfo();
                    viewModel.refreshImgs();
                }
            }
        }

    }

    @Override
    public void onClick() {
        editWatchFace();
    }

    /**
     * Reached from both the btn_edit child click and the OnEditBtnClickListner callback. It passes
     * the device's cmd2 data, or null if no device info has arrived, along with the current face
     * type and the first image's size.
     */
    private void editWatchFace() {
        if (K6BlueTools.isConnectOk()) {


            if(   viewModel.watchInfoLiveData.getValue()!=null){
                V2ModifyClockDialActivity.start(V2ChoiceClockdialActivity.this,
                        viewModel.watchInfoLiveData.getValue(). getCmd2(), requestModifyWatch, viewModel.facetype, width,height);
            }else{
                V2ModifyClockDialActivity.start(V2ChoiceClockdialActivity.this, null,  requestModifyWatch, viewModel.facetype, width,height);
            }






        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }


    }
}
