/*
 * Lists music player entries in a RecyclerView, with each row showing an icon, a name and a
 * selection marker driven by the entry's choice flag. The adapter keeps its own list, which
 * refresh replaces wholesale. It exposes that list so the owner can look up row positions. Row
 * clicks are forwarded, with the position the row was bound at, to a single listener.
 */
package com.daltatix.view.activity.device.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.entity.MusicControlInfo;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.List;

public class MusicControlAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; refresh copies references into it, so the items here are the same
     * objects the caller holds.
     */
    private List<MusicControlInfo> mDataSet = new ArrayList<>();
    private Context mContext;

    public MusicControlAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public List<MusicControlInfo> getDataSet() {
        return mDataSet;
    }

    public void refresh(List<MusicControlInfo> list) {
        // Clears and then copies, so later changes to the caller's list do not reach the rows;
        // passing a null list makes addAll throw.
        mDataSet.clear();
        mDataSet.addAll(list);
        notifyDataSetChanged();
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View itemView, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_music_control, viewGroup, false);
        return new MusicControlViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MusicControlViewHolder mViewHolder = (MusicControlViewHolder) viewHolder;
        MusicControlInfo musicControlInfo = mDataSet.get(i);
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if (musicControlInfo != null) {
            mViewHolder.iconImageView.setImageDrawable(musicControlInfo.getIcon());
            mViewHolder.textView.setText(musicControlInfo.getName());
            // Uses the selected state so the marker's drawable can switch its image on it.
            mViewHolder.selectImageView.setSelected(musicControlInfo.isChoice());
        }
        // The listener must be set before rows bind; rows bound earlier get no click handler until
        // they are bound again.
        if (onItemClickListener != null){
            mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(mViewHolder.itemView, i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public class MusicControlViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImageView;
        TextView textView;
        ImageView selectImageView;

        public MusicControlViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.textName);
            selectImageView = itemView.findViewById(R.id.rb_item2);
            iconImageView = itemView.findViewById(R.id.iv_item);
        }
    }

}
