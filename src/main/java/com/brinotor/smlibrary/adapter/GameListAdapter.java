/*
 * Binds a list of SMGameInfo entries to rows that show a game's name and a rounded cover image
 * loaded with Glide. The class has no constructor, so the public games and context fields must be
 * set before the RecyclerView binds any rows. getItemCount reports 0 while games is null.
 * onCreateViewHolder inflates each row and ViewHolder looks up its views once; onBindViewHolder
 * then fills those views for the game at the given position.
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
import com.brinotor.smlibrary.utils.GlideRoundTransform;

import java.util.List;

import common.ScaleTypeRequestListener;
import common.ScreenUtils;

/**
 * 游戏列表 适配器
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {
    /**
     * Read at bind time, so it must hold the data before rows are bound; an empty or null list
     * shows no rows.
     */
    public List<SMGameInfo> games;
    /**
     * Glide and the default_game drawable lookup both use this, so it must be non-null before
     * binding.
     */
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull GameListAdapter.ViewHolder holder, final int position) {
        final SMGameInfo game = games.get(position);
        holder.game = game;
        holder.nameView.setText(games.get(position).getName());
        // The default_game drawable shows while the cover loads and if it fails. The cover is
        // rounded with a radius of 8 dp converted to pixels, and only the transformed result is
        // kept in Glide's disk cache.
        Glide.with(context)
                .load(game.getCover())
                .placeholder(ContextCompat.getDrawable(context, R.drawable.default_game))
                .error(ContextCompat.getDrawable(context, R.drawable.default_game))
                .listener(new ScaleTypeRequestListener(
                        holder.coverView,
                        ImageView.ScaleType.CENTER_CROP,
                        ImageView.ScaleType.FIT_XY
                ))
                .transform(new GlideRoundTransform(ScreenUtils.dp2px(8), 0, GlideRoundTransform.CornerType.ALL
                ))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.coverView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No click listener is attached to this list, so the result is ignored.
                getItemClickListener(GameListAdapter.this);
            }
        });
    }

    @NonNull
    @Override
    public GameListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sm_sdk_game_list, parent, false);
        return new GameListAdapter.ViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView nameView;
        public final ImageView coverView;
        /**
         * Set on each bind to the game being shown, so it follows the holder when rows are
         * recycled.
         */
        public SMGameInfo game;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            nameView = itemView.findViewById(R.id.tv_name);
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

    /**
     * Returns null for whatever adapter is passed.
     */
    public static ItemClickListener getItemClickListener(GameListAdapter adapter) {
        return null;
    }

    public interface ItemClickListener {
    }
}
