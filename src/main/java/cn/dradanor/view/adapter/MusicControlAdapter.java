/*
 * Lists music control entries, each with an icon, a name and a selected state, in a RecyclerView.
 * The adapter owns its list: refresh copies the given items into it and redraws, while getDataSet
 * hands out that same list so callers can read or change entries. Taps are forwarded with the row
 * view and bind-time position to a listener that must be set before binding.
 */
package cn.dradanor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dradanor.entity.MusicControlInfo;

import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.List;

public class MusicControlAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<MusicControlInfo> mDataSet=new ArrayList<>();


    public MusicControlAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * Returns the internal list itself, so a caller's changes show up on the next redraw.
     */
    public List<MusicControlInfo> getDataSet(){
        return mDataSet;
    }

    /**
     * Passing the list from getDataSet empties the adapter, because clear runs before addAll reads
     * that same list.
     */
    public void refresh(List<MusicControlInfo> mDataSet){
        this.mDataSet.clear();
        this.mDataSet.addAll(mDataSet);
        notifyDataSetChanged();
    }
    public  void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching applies the parent's layout parameters
        // and leaves attachment to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_music_control, parent, false);
        return new MusicControlViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder  holder, int position) {
        MusicControlViewHolder viewHolder = (MusicControlViewHolder) holder;
        MusicControlInfo mMusicControlInfo = mDataSet.get(position);
        // A null entry leaves the recycled row's icon, name and selection unchanged.
        if (mMusicControlInfo != null) {
            viewHolder.iconView.setImageDrawable(mMusicControlInfo.getIcon());
            viewHolder.nameView.setText(mMusicControlInfo.getName());
            viewHolder.selectView.setSelected(mMusicControlInfo.isChoice());
        }
        // A handler is attached only if a listener exists at bind time. With no listener, a
        // recycled row keeps the handler from its earlier bind, and that handler carries the
        // earlier position.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(viewHolder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
    public class MusicControlViewHolder extends RecyclerView.ViewHolder{
        ImageView iconView;
        TextView nameView;
        ImageView selectView;

        public MusicControlViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textName);
            selectView = itemView.findViewById(R.id.rb_item2);
            iconView = itemView.findViewById(R.id.iv_item);
        }
    }
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
