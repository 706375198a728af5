/*
 * Shows a list of sport types as rows with an icon and a name, and reports a tapped row to an
 * OnItemClickListener. Each bind attaches a click handler that records the row's position and type
 * in the adapter's fields, then calls the listener.
 */
package com.daltatix.view.activity.sport.sporttype;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.entity.SportType;
import com.daltatix.vfit.R;

import java.util.List;

public class ChooseSportTypeAdatper extends RecyclerView.Adapter<ChooseSportTypeAdatper.SportTypeHolder> implements View.OnClickListener{
    /**
     * A null list shows no rows, since getItemCount then returns 0.
     */
    List<SportType> sportTypeList;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;
    /**
     * position and sportType are shared by all rows and hold the last bound or clicked row;
     * onClick reads them.
     */
    int position;
    SportType sportType;

    /**
     * Reports the stored position and type; with no listener set it does nothing.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener!=null) {
            onItemClickListener.onItemClick(position,sportType);
        }
    }

    public ChooseSportTypeAdatper(List<SportType> sportTypeList) {
        this.sportTypeList = sportTypeList;

    }

    @NonNull
    @Override
    public SportTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_width and layout_height set on the item
        // layout's root.
        View view=View.inflate(parent.getContext(), R.layout.item_sport_type, null);
        return new SportTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SportTypeHolder holder, final int position) {
        this.position = position;
        // The handler captures this row's own final position, so the tapped row is reported even
        // after later binds overwrite the position field. It calls the listener without a null
        // check, so a listener must be set before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  ChooseSportTypeAdatper.this.position = position;
                  ChooseSportTypeAdatper.this.sportType = sportTypeList.get(position);
                  ChooseSportTypeAdatper.this.onItemClickListener.onItemClick(position,ChooseSportTypeAdatper.this.sportType);
            }
        });
        SportType info=sportTypeList.get(position);



        holder.iv_icon.setImageResource(info.icon);
        holder.tv_text.setText(info.name);

    }

    @Override
    public int getItemCount() {
        if (sportTypeList !=null) {
            return sportTypeList.size();
        }
        return 0;
    }


    static class SportTypeHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_text;

        public SportTypeHolder(View itemView) {
            super(itemView);
            iv_icon=(ImageView) itemView.findViewById(R.id.iv_icon);
            tv_text=(TextView) itemView.findViewById(R.id.tv_name);

        }
    }

    public  interface  OnItemClickListener{
        public void onItemClick(int pos,SportType sportType);
    }
}
