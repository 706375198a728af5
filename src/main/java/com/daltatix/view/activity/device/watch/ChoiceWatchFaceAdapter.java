/*
 * Binds each ChoiceWatchInfoShowBean to a list row that shows a plain preview image or a custom
 * watch view, plus a selection indicator and an edit button. The constructor's facetype picks a
 * circular or square shape for every row. A model whose watch type is 0 or 1 overrides that choice
 * for its own row. The model's type decides which view is visible and how its image is loaded.
 * Edit-button clicks reach the adapter itself and are passed on to one optional listener, which
 * gets no position.
 */
package com.daltatix.view.activity.device.watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ce.com.cenewbluesdk.uitl.Lg;

import com.bumptech.glide.Glide;
import com.ralravik.view.MyWatchCustomView;
import com.ralravik.view.ShapedImageView;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.entity.ChoiceWatchInfoShowBean;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class ChoiceWatchFaceAdapter extends SmartRecyclerAdapter<ChoiceWatchInfoShowBean> implements View.OnClickListener {

    /**
     * Single listener for edit-button clicks. While it is null, those clicks do nothing.
     */
    OnEditBtnClickListner onEditBtnClickListner;

    /**
     * Ids equal positions, so an item's id follows where it sits in the list, not its content.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 0 means circular faces, and any other value means square faces. This is only the default,
     * since a model's watch type can override it.
     */
    int facetype ;

    public ChoiceWatchFaceAdapter(    int  facetype) {
        super(R.layout.adapter_choice_watch_face);
        this.facetype = facetype;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ChoiceWatchInfoShowBean model, int position) {
        Lg.e("watchinfolivedata position="+position+" model="+model);
        ImageView rb = (ImageView) holder.findViewById(R.id.rb_item2);
        ShapedImageView iv = (ShapedImageView) holder.findViewById(R.id.iv_item);
        MyWatchCustomView watch = (MyWatchCustomView) holder.findViewById(R.id.my_watch_view);


        if(facetype==0){
            iv.setShowCircle(true);
            watch.getWatchFace().setShowCircle(true);
        }else{
            iv.setShowCircle(false);
            watch.getWatchFace().setShowCircle(false);
        }
        // Example: with facetype 0 and watch type 1, the row ends up square. Watch types other
        // than 0 or 1 keep the facetype choice.
        if(model.getWatchType()==0){
            iv.setShowCircle(true);
            watch.getWatchFace().setShowCircle(true);
        }else if(model.getWatchType()==1){
            iv.setShowCircle(false);
            watch.getWatchFace().setShowCircle(false);
        }



        TextView btn_edit =  (TextView) holder.findViewById(R.id.btn_edit);
        // The adapter is the click listener for every row, so a click cannot tell which row's
        // button was pressed.
        btn_edit.setOnClickListener(this);
        // Types other than 0, 1 and 2 set no visibility, so a recycled row keeps whatever it last
        // showed.
        switch (model.getType()) {
            case 0: {
                iv.setVisibility(View.VISIBLE);
                watch.setVisibility(View.GONE);
                btn_edit.setVisibility(View.GONE);
                rb.setSelected(model.isSelected());

                Glide.with(rb.getContext()).load(model.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into(iv);
                break;
            }
            case 1: {
                iv.setVisibility(View.GONE);
                watch.setVisibility(View.VISIBLE);
                btn_edit.setVisibility(View.VISIBLE);


                // Device face data is handed to the custom view before its face image is loaded.
                watch.cmd2WatchInfo(model.getK6_data_type_watch_face_info_cmd2());
                rb.setSelected(model.isSelected());

                Glide.with(rb.getContext()).load(model.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into(watch.getWatchFace());

                break;
            }
            case 2: {
                iv.setVisibility(View.VISIBLE);
                watch.setVisibility(View.GONE);
                btn_edit.setVisibility(View.GONE);
                rb.setSelected(model.isSelected());
                // Unlike type 0, this image loads without the shared Glide request options.
                Glide.with(rb.getContext()).load(model.getImgPath()).into(iv);
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        if(onEditBtnClickListner!=null) {
            onEditBtnClickListner.onClick();
        }
    }

    public interface OnEditBtnClickListner{
        void onClick();
    }

    public OnEditBtnClickListner getOnEditBtnClickListner() {
        return onEditBtnClickListner;
    }

    public void setOnEditBtnClickListner(OnEditBtnClickListner onEditBtnClickListner) {
        this.onEditBtnClickListner = onEditBtnClickListner;
    }
}
