/*
 * Supplies the horizontal strip of time labels for the history chart. With N =
 * time2Position(START_DATE), there are N + 7 cells. Position p shows the label for index N + 3 -
 * p, so positions 3 to N + 3 hold real slots. The three cells at each end are blank placeholders
 * that ignore taps. The cell at curpos + 3 is drawn black and the others half-transparent, so it
 * highlights the fourth of seven cells when curpos is the first visible position.
 */
package com.daltatix.view.activity.home.history;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.util.L;
import com.ralravik.util.TimeEnum;
import com.daltatix.vfit.R;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private static int PlaceholderItemNum = 6;
    TimeEnum mTimeType;
    /**
     * Placeholder value that the constructor replaces immediately.
     */
    private int curpos = -10000;
    int mParentWidth;

    public void setCurpos(int pos) {
        curpos = pos;
        L.d("curpos", "" + pos);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerAdapter(TimeEnum timeType) {
        mTimeType = timeType;
        // getItemCount reads mTimeType, so that field must be set first. For N = 10 this gives 17
        // - 6 - 1 = 10, which highlights position 13, the last real cell.
        curpos = getItemCount() - PlaceholderItemNum - 1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_activity_history_recycler, parent, false);
        mParentWidth = parent.getWidth();
        // One seventh of the parent width plus one pixel, so about seven cells fill the row. A
        // parent that is not yet measured gives cells 1 pixel wide.
        view.getLayoutParams().width = parent.getWidth() / 7 + 1;
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (position == curpos + 3) {
            holder.title.setTextColor(Color.BLACK);
        } else {
            holder.title.setTextColor(0x80000000);
        }
        holder.title.setText("");
        holder.title.setText(mTimeType.getBarTimeStr(getItemCount() - 4 - position).replace(":","\n"));
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The "Sunday" label is shrunk to 8sp.
        if (mTimeType.getBarTimeStr(getItemCount() - 4 - position).equals("Sunday")){
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }
        if (position > getItemCount() - 4 || position < 3) {
            holder.title.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qob", " onClick "+position+" "+getItemCount());
                // The guard tests the position captured at bind time, but the listener receives
                // getLayoutPosition, the holder's current position.
                if (position >= getItemCount() - 3 || position < 3)//占位项不进行点击
                    return;
                int pos = holder.getLayoutPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, pos);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return mTimeType.time2Position(TimeEnum.START_DATE) + 1 + PlaceholderItemNum;
    }

    public void addOnItemClickListener(OnItemClickListener item) {
        mOnItemClickListener = item;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
        }
    }
}
