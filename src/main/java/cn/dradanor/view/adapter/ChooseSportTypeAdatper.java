/*
 * Lists sport types as icon-and-name rows in a RecyclerView and reports the tapped row's position
 * and SportType to an OnItemClickListener. Each bind attaches a new click handler to the row. That
 * handler stores the tapped position and type in selectedPosition and selectedSportType and then
 * calls the listener.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dradanor.entity.SportType;

import com.daltatix.vfit.R;

import java.util.List;

public class ChooseSportTypeAdatper extends RecyclerView.Adapter<ChooseSportTypeAdatper.SportTypeHolder> implements View.OnClickListener {
    /**
     * Written both on every bind and on every tap, so it holds whichever of the two happened last.
     */
    int  selectedPosition;
    SportType selectedSportType;
    List<SportType> sportTypes;
    OnItemClickListener itemClickListener;



    public  void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;

    }

    /**
     * Reports the stored position and sport type, and does nothing if no listener is set.
     * selectedSportType stays null until some row has been tapped.
     */
    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            itemClickListener.onItemClick(selectedPosition,selectedSportType);

        }


    }

    public ChooseSportTypeAdatper(List<SportType> sportTypes){
        this.sportTypes=sportTypes;
    }
    @NonNull
    @Override
    public SportTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SportTypeHolder(View.inflate(parent.getContext(),R.layout.item_sport_type,null));
    }

    @Override
    public void onBindViewHolder(@NonNull SportTypeHolder holder, int position) {

        selectedPosition = position;
        // The handler captures the position at bind time and is replaced at the next bind, which
        // keeps it matched to the row's current content.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition= position;
                selectedSportType = sportTypes.get(selectedPosition);
                itemClickListener.onItemClick(selectedPosition,selectedSportType);
            }
        });

        SportType sportType = sportTypes.get(position);
        holder.iconView.setImageResource(sportType.icon);
        holder.nameView.setText(sportType.name);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sportTypes!=null?sportTypes.size():0;
    }

    static class SportTypeHolder extends RecyclerView.ViewHolder {


        ImageView iconView;
        TextView nameView;


        public SportTypeHolder(View itemView) {
            super(itemView);
            iconView=(ImageView)itemView.findViewById(R.id.iv_icon);
            nameView=(TextView) itemView.findViewById(R.id.tv_name);

        }
    }


    public interface  OnItemClickListener{
         void onItemClick(int postion,SportType sportType);
    }
}
