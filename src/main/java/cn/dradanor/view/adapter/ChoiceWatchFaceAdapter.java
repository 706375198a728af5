/*
 * Binds watch-face choices into a SmartRecyclerAdapter list. Each item shows either a static
 * preview image or a live custom face view. For every row it first sets round or square drawing
 * from the adapter's mode, then lets the item's own watch type override that. It then chooses the
 * visible view from the item's type and loads the image with Glide. Taps on any row's edit button
 * go to one shared listener.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.view.MyWatchCustomView;
import cn.ralravik.view.ShapedImageView;
import cn.dradanor.entity.ChoiceWatchInfoShowBean;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class ChoiceWatchFaceAdapter extends SmartRecyclerAdapter<ChoiceWatchInfoShowBean> implements View.OnClickListener {
    /**
     * 0 selects round drawing and any other value selects square. It decides the shape only for
     * items whose watch type is neither 0 nor 1.
     */
    int mode;

    public interface OnEditBtnClickListner{
        void onClick();
    }
    OnEditBtnClickListner listener;



    public ChoiceWatchFaceAdapter(int mode){
        super(R.layout.adapter_choice_watch_face);
        this.mode = mode;
    }




    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ChoiceWatchInfoShowBean model,int position) {
        Lg.e("watchinfolivedata position=" + position +" model=" + model);
        ImageView isVisible = holder.findViewById(R.id.rb_item2);
        ShapedImageView watchfaceIamger = holder.findViewById(R.id.iv_item);
        MyWatchCustomView customView = holder.findViewById(R.id.my_watch_view);
        // The shape is set on every bind because holders are recycled and could otherwise keep the
        // previous item's shape.
        if(mode == 0){
            watchfaceIamger.setShowCircle(true);
            customView.getWatchFace().setShowCircle(true);
        }else {
            watchfaceIamger.setShowCircle(false);
            customView.getWatchFace().setShowCircle(false);
        }

        // The item's screen shape wins over mode. Watch type 0 draws round even when mode is 1,
        // and any other watch type keeps the shape that mode chose.
        if(model.getWatchType() == 0){       //圆形屏
            watchfaceIamger.setShowCircle(true);
            customView.getWatchFace().setShowCircle(true);
        }else if(model.getWatchType() == 1){     //方形屏
            watchfaceIamger.setShowCircle(false);
            customView.getWatchFace().setShowCircle(false);
        }


        TextView editBtn = holder.findViewById(R.id.btn_edit);
        editBtn.setOnClickListener(this);

        // Types 0 and 2 both show the static preview and differ only in whether the shared Glide
        // request options are applied. Type 1 shows the custom view, passes it the item's face
        // data and loads the image into its inner face. Any other type changes no visibility, so a
        // recycled row keeps its earlier layout.
        switch (model.getType()) {
            case 0://表盘图片 预览图
                watchfaceIamger.setVisibility(View.VISIBLE);
                customView.setVisibility(View.GONE);
                editBtn.setVisibility(View.GONE);
                isVisible.setSelected(model.isSelected());
                Glide.with(isVisible.getContext()).load(model.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into(watchfaceIamger);

                break;
            case 1://自定义表盘
                watchfaceIamger.setVisibility(View.GONE);
                customView.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.VISIBLE);
                customView.cmd2WatchInfo(model.getK6_data_type_watch_face_info_cmd2());
                isVisible.setSelected(model.isSelected());
                Glide.with(isVisible.getContext()).load(model.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into(customView.getWatchFace());
                break;
            case 2://表盘图片 预览图
                watchfaceIamger.setVisibility(View.VISIBLE);
                customView.setVisibility(View.GONE);
                editBtn.setVisibility(View.GONE);
                isVisible.setSelected(model.isSelected());
                Glide.with(isVisible.getContext()).load(model.getImgPath()).into(watchfaceIamger);
                break;

        }


    }

    public OnEditBtnClickListner getOnEditBtnClickListner() {
        return listener;
    }

    /**
     * Ids equal positions, so an item keeps the same id only while it stays at the same index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnEditBtnClickListner(OnEditBtnClickListner listner){
       this.listener = listner;
    }


    /**
     * The listener receives no position or item. If none is registered, the tap is ignored.
     */
    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onClick();
        }
    }
}
