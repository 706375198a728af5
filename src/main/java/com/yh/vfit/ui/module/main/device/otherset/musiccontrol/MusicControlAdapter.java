/*
 * Shows a list of MusicControlInfo rows in a RecyclerView, each with an icon, a name and a
 * selectable indicator. The adapter keeps its own list. setDataSet empties and refills that list,
 * then redraws every row. The items in the list are the caller's objects, so a later change to an
 * item's choice flag appears once notifyItemChanged is called for its row. A click on a row goes
 * to the registered OnItemClickListener with the row's current position.
 */
package com.yh.vfit.ui.module.main.device.otherset.musiccontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MusicControlInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicControlAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Never null, because setDataSet only changes its contents; the list returned by getDataSet is
     * therefore the live backing list.
     */
    private List<MusicControlInfo> mDataSet = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MusicControlAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public List<MusicControlInfo> getDataSet() {
        return mDataSet;
    }

    public void setDataSet(List<MusicControlInfo> musicInfoList) {
        this.mDataSet.clear();
        this.mDataSet.addAll(musicInfoList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicControlViewHolder mViewHolder = (MusicControlViewHolder)holder;
        MusicControlInfo musicInfo = mDataSet.get(position);
        // A null entry leaves the recycled holder showing whatever it showed last.
        if (musicInfo != null){
            mViewHolder.iconImageView.setImageDrawable(musicInfo.getIcon());
            mViewHolder.textView.setText(musicInfo.getName());
            mViewHolder.selectImageView.setSelected(musicInfo.isChoice());
        }
        // The click handler is attached only if a listener is registered at bind time, so a
        // listener set later reaches only rows bound after it.
        if (onItemClickListener != null) {
            mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after rows move without being rebound.
                    onItemClickListener.onItemClick(mViewHolder.itemView, holder.getBindingAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_music_control, parent, false);
        return new MusicControlViewHolder(view);
    }

    public class MusicControlViewHolder extends RecyclerView.ViewHolder{
        ImageView selectImageView;
        TextView textView;
        ImageView iconImageView;

        public MusicControlViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textName);
            selectImageView = itemView.findViewById(R.id.rb_item2);
            iconImageView = itemView.findViewById(R.id.iv_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
