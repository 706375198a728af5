/*
 * Shows banner cards, each with a title, subtitle and cover image taken from an
 * SMGameListBannerParent and sized from the screen width. The constructor or setGames supplies the
 * list. onBindViewHolder sizes each card, fills its views and wires a click that passes the
 * banner's game to the BannerClickListener. The listener is looked up through getListener when the
 * click happens, so a listener assigned to the public field after binding still receives clicks.
 */
package com.brinotor.smlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinotor.smlibrary.R;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameListBannerParent;
import com.brinotor.smlibrary.widget.SMRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import common.ScaleTypeRequestListener;
import common.ScreenUtils;

/**
 * 通用Banner 适配器
 */
public class GameListBannerAdapter extends RecyclerView.Adapter<GameListBannerAdapter.ViewHolder> {
    public BannerClickListener listener;
    public List<SMGameListBannerParent> games;
    public Context context;

    public GameListBannerAdapter(Context context, List<SMGameListBannerParent> games, BannerClickListener listener) {
        this.context = context;
        this.games = games;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GameListBannerAdapter.ViewHolder holder, final int position) {
        final SMGameListBannerParent banner = games.get(position);
        // Each card is the screen width minus 46 dp wide and fills the parent's height; for
        // example, on a 1080 px screen where 46 dp is 138 px, a card is 942 px wide. Only the card
        // at adapter position 0 gets a 16 dp left margin, which insets the first card from the
        // edge, while every card gets a 16 dp right margin. Both branches replace the layout
        // params, so a recycled holder never keeps the left margin from position 0.
        if (holder.getAdapterPosition() == 0) {
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth()
                    - ScreenUtils.dp2px((float) 46), ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(ScreenUtils.dp2px((float) 16), 0, ScreenUtils.dp2px((float) 16), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth()
                    - ScreenUtils.dp2px((float) 46), ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, ScreenUtils.dp2px((float) 16), 0);
            holder.itemView.setLayoutParams(params);
        }

        holder.subTitleView.setText(banner.getSubTitle());
        holder.titleView.setText(banner.getTitle());
        // The cover uses default_game as both placeholder and error image, and only the decoded
        // and transformed resource is cached on disk.
        Glide.with(context)
                .load(banner.getCover())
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
                // Clicks are ignored when no listener is set. The game passed on is taken from the
                // banner bound in this call.
                if (getListener(GameListBannerAdapter.this) != null) {
                    getListener(GameListBannerAdapter.this).onGameClick(banner.getGameInfo());
                }
            }
        });
    }

    @NonNull
    @Override
    public GameListBannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sm_sdk_game_list_banner, parent, false);
        return new GameListBannerAdapter.ViewHolder(v);
    }

    /**
     * Replaces the content in place: the held list is cleared and refilled, so a list passed to
     * the constructor changes too. The argument must be non-null and must not be the held list
     * itself, because that list would be emptied before copying. Every row is redrawn afterwards.
     */
    public void setGames(List<SMGameListBannerParent> games) {
        if (this.games != null) {
            this.games.clear();
        } else {
            this.games = new ArrayList<>();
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
        public final TextView subTitleView;
        public final TextView titleView;
        public final SMRoundedImageView coverView;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            titleView = itemView.findViewById(R.id.tv_title);
            coverView = itemView.findViewById(R.id.iv_bg);
        }

        @Override
        public String toString() {
            return "ViewHolder{" +
                    "mView=" + view +
                    ", itemId=" + titleView +
                    ", itemName=" + coverView +
                    '}';
        }
    }

    public static BannerClickListener getListener(GameListBannerAdapter adapter) {
        return adapter.listener;
    }

    public interface BannerClickListener {
        void onGameClick(SMGameInfo game);
    }
}
