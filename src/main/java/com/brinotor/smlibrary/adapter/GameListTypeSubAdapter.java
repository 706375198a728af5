/*
 * Lists games inside a group row, each showing a name, a title and a cover image, and reports
 * clicks on a game through GameClickListener. GameListTypeAdapter creates one of these for each
 * bound group, passing it a preview list, and the last row gets extra spacing below it. The list
 * passed in is held directly rather than copied, and setGames refills it in place.
 */
package com.brinotor.smlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinotor.smlibrary.R;
import com.brinotor.smlibrary.entity.SMGameInfo;

import java.util.List;

import common.ScaleTypeRequestListener;
import common.ScreenUtils;

/**
 * 游戏列表 分类类型 二级适配器
 */
public class GameListTypeSubAdapter extends RecyclerView.Adapter<GameListTypeSubAdapter.ViewHolder> {
    public GameClickListener listener;
    public List<SMGameInfo> games;
    public Context context;
    /**
     * Defaults to false and is set only by the four-argument constructor.
     */
    public boolean compact = false;

    public GameListTypeSubAdapter(Context context, List<SMGameInfo> games, GameClickListener listener) {
        this.context = context;
        this.games = games;
        this.listener = listener;
    }

    public GameListTypeSubAdapter(Context context, List<SMGameInfo> games, GameClickListener listener,boolean compact) {
        this.context = context;
        this.games = games;
        this.listener = listener;
        this.compact = compact;
    }

    @Override
    public void onBindViewHolder(@NonNull GameListTypeSubAdapter.ViewHolder holder, final int position) {
        final SMGameInfo game = games.get(position);
        // The cast relies on the row being inflated with the RecyclerView as its parent, which
        // gives it RecyclerView layout params. The margin is written on every bind because holders
        // are recycled. With 3 games, position 2 gets 24 dp below it and positions 0 and 1 are
        // reset to 0, so a holder that was once last does not keep the gap.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == games.size() -1){
            layoutParams.bottomMargin = ScreenUtils.dp2px(24f);
        }else{
            layoutParams.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);

        holder.game = game;
        holder.nameView.setText(games.get(position).getName());
        holder.titleView.setText(games.get(position).getTitle());
        // The cover falls back to the default_game drawable while loading and on error, and only
        // the final resource goes to Glide's disk cache.
        Glide.with(context)
                .load(game.getCover())
                .placeholder(ContextCompat.getDrawable(context, R.drawable.default_game))
                .error(ContextCompat.getDrawable(context, R.drawable.default_game))
                .listener(new ScaleTypeRequestListener(
                        holder.coverView,
                        ImageView.ScaleType.CENTER_CROP,
                        ImageView.ScaleType.CENTER_CROP
                ))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.coverView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched when the click happens and skipped when null. The game
                // reported is the one captured for this position at bind time.
                if (getListener(GameListTypeSubAdapter.this) != null) {
                    getListener(GameListTypeSubAdapter.this).onGameClick(game);
                }
            }
        });
    }

    @NonNull
    @Override
    public GameListTypeSubAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sm_sdk_game_list_type_sub, parent, false);
        return new GameListTypeSubAdapter.ViewHolder(v);
    }

    /**
     * Empties the held list and appends the new games to it, so any list shared with this adapter
     * changes as well. Clearing a subList view also removes those games from the group's backing
     * list. The argument must be non-null, and all rows are redrawn.
     */
    public void setGames(List<SMGameInfo> games) {
        if (this.games != null) {
            this.games.clear();
        }
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView nameView;
        public final TextView titleView;
        public final ImageView coverView;
        public SMGameInfo game;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            nameView = itemView.findViewById(R.id.tv_name);
            titleView = itemView.findViewById(R.id.tv_title);
            coverView = itemView.findViewById(R.id.iv_bg);
        }

        @Override
        public String toString() {
            return "ViewHolder{" +
                    "mView=" + view +
                    ", itemId=" + nameView +
                    ", itemName=" + coverView +
                    '}';
        }
    }

    public static GameClickListener getListener(GameListTypeSubAdapter adapter) {
        return adapter.listener;
    }

    public interface GameClickListener {
        void onGameClick(SMGameInfo game);
    }
}
