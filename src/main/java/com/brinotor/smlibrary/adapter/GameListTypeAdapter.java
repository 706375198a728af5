/*
 * Shows game groups, each as a header with the group name, a localized More link and a nested list
 * previewing up to two of the group's games. Each bind builds a fresh GameListTypeSubAdapter for
 * that group. Game clicks from the nested list and clicks on More both go to the single
 * TypeClickListener held here. Data comes from the constructor or setGroups, and the listener is
 * read through getListener when the click happens.
 */
package com.brinotor.smlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotor.smlibrary.R;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameListParent;

import java.util.ArrayList;
import java.util.List;

import manager.SMGameManager;

/**
 * 游戏列表 分类类型 适配器
 */
public class GameListTypeAdapter extends RecyclerView.Adapter<GameListTypeAdapter.ViewHolder> {
    public TypeClickListener listener;
    public List<SMGameListParent> groups;
    public Context context;

    public GameListTypeAdapter(Context context, List<SMGameListParent> groups, TypeClickListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final GameListTypeAdapter.ViewHolder holder, final int position) {
        final SMGameListParent group = groups.get(position);
        holder.group = group;
        // The link text is chosen on every bind from SMGameManager's language flag.
        holder.moreView.setText(SMGameManager.getInstance().isChinese()?  "更多":"More");
        holder.nameView.setText(groups.get(position).getName());
        holder.itemsView.setLayoutManager(new LinearLayoutManager(context));

        // Only the first two games are previewed. A group of 5 shows games 0 and 1 through a
        // subList view of the group's own list, while a group of 2 or fewer is passed as is. A
        // group whose game list is null passes null, which the sub-adapter counts as zero rows.
        List<SMGameInfo> items = new ArrayList<>();
        if (group.getGames() != null && group.getGames().size() > 2) {
            items = group.getGames().subList(0, 2);
        } else {
            items = groups == null ? new ArrayList<SMGameInfo>() : group.getGames();
        }

        // Nested scrolling is turned off so the inner list does not scroll on its own and drags go
        // to the enclosing scroll container.
        holder.itemsView.setHasFixedSize(true);
        holder.itemsView.setNestedScrollingEnabled(false);
        // Game clicks from the nested list are forwarded to this adapter's listener, which is
        // looked up when the click happens; if no listener is set, the click is dropped.
        GameListTypeSubAdapter adapter = new GameListTypeSubAdapter(context, items, new GameListTypeSubAdapter.GameClickListener() {
            @Override
            public void onGameClick(SMGameInfo game) {
                if (getListener(GameListTypeAdapter.this) != null) {
                    getListener(GameListTypeAdapter.this).onGameClick(game);
                }
            }
        });
        holder.itemsView.setAdapter(adapter);

        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(GameListTypeAdapter.this) != null) {
                    getListener(GameListTypeAdapter.this).onMoreClick(group);
                }
            }
        });
    }

    @NonNull
    @Override
    public GameListTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sm_sdk_game_list_type, parent, false);
        return new GameListTypeAdapter.ViewHolder(v);
    }

    /**
     * Clears and refills the held list in place, so the list given to the constructor changes too.
     * The argument must be non-null and distinct from the held list. All rows are redrawn.
     */
    public void setGroups(List<SMGameListParent> groups) {
        if (this.groups != null) {
            this.groups.clear();
        } else {
            this.groups = new ArrayList<>();
        }
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView moreView;
        public final TextView nameView;
        public final RecyclerView itemsView;
        public SMGameListParent group;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            moreView = itemView.findViewById(R.id.tv_more);
            nameView = itemView.findViewById(R.id.tv_name);
            itemsView = itemView.findViewById(R.id.rv_item_list);
        }

        @Override
        public String toString() {
            return "ViewHolder{" +
                    "mView=" + view +
                    ", itemId=" + nameView +
                    ", itemName=" + itemsView +
                    '}';
        }
    }

    public static TypeClickListener getListener(GameListTypeAdapter adapter) {
        return adapter.listener;
    }

    public interface TypeClickListener {
        void onGameClick(SMGameInfo game);

        void onMoreClick(SMGameListParent parent);
    }
}
