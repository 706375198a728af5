/*
 * Shows a game list screen with a horizontal banner strip above a vertical list of game groups,
 * both loaded through the SMGameManager singleton. When the view is created, the fragment binds
 * both RecyclerViews, gives each an empty adapter, then requests banners and the game list
 * together. Manager callbacks return to the UI thread through the host Activity and are dropped
 * once the fragment has no Activity. Game taps go to the click listener registered on the manager,
 * and "more" taps go to the manager's showMoreGames. A lazily created LoadingDialog covers the
 * banner request only.
 */
package com.brinotor.smlibrary.fragment;

import dialog.LoadingDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinotor.smlibrary.R;
import com.brinotor.smlibrary.adapter.GameListBannerAdapter;
import com.brinotor.smlibrary.adapter.GameListTypeAdapter;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameListBannerParent;
import com.brinotor.smlibrary.entity.SMGameListParent;
import com.brinotor.smlibrary.listener.IGameListItemClickListener;

import java.util.ArrayList;
import java.util.List;

import callback.BannerCallback;
import callback.GameListCallback;

import manager.SMGameManager;

public class GameListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView bannerList;
    public RecyclerView gameList;

    public GameListBannerAdapter bannerAdapter;
    public GameListTypeAdapter typeAdapter;

    public LoadingDialog progressDialog;

    public GameListFragment() {
    }

    /**
     * Shows the loading dialog, starts the banner request, then starts the game list request at
     * once without waiting, so the two requests overlap and only the banner result closes the
     * dialog.
     */
    private void loadBanners() {
        showProgress();
        SMGameManager.getInstance().requestBannerList(new BannerCallback() {
            @Override
            public void onSuccess(final List<SMGameListBannerParent> arrayList) {
                final Activity activity = getActivity();
                // A detached fragment has no Activity to post to, so the result is dropped.
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // An empty result hides the banner strip instead of leaving an empty band,
                        // for example size 0 gives GONE and size 3 gives VISIBLE with three pages.
                        if (arrayList.size() > 0) {
                            getBannerList(GameListFragment.this).setVisibility(View.VISIBLE);
                            getBannerAdapter(GameListFragment.this).setGames(arrayList);
                        } else {
                            getBannerList(GameListFragment.this).setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onError(String error) {
                // The dialog is closed before the Activity check, so on failure it is closed even
                // when the fragment is detached.
                dismissProgress();
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getBannerList(GameListFragment.this).setVisibility(View.GONE);
                    }
                });
            }
        });
        loadGameList();
    }

    /**
     * Fills the group adapter on success. A null list leaves the current groups in place, and an
     * error changes nothing on screen.
     */
    public final void loadGameList() {
        SMGameManager.getInstance().requestGameList(new GameListCallback() {
            @Override
            public void onSuccess(final List<SMGameListParent> arrayList) {
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (arrayList != null)
                            getTypeAdapter(GameListFragment.this).setGroups(arrayList);
                    }
                });
            }

            @Override
            public void onError(String error) {
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * The dialog stays null until showProgress first runs, so this is a no-op before any load.
     */
    public void dismissProgress() {
        // 关闭等待页
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        loadBanners();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sm_sdk_game_list, null, false);
    }

    /**
     * Must run before setupRecyclerViews, which attaches the snap helper and adapters to these
     * fields. Fixed size and disabled nested scrolling leave scrolling to the enclosing layout.
     */
    public final void bindViews(View view) {
        bannerList = view.findViewById(R.id.rv_banner);
        gameList = view.findViewById(R.id.rv_game_list);


        bannerList.setHasFixedSize(true);
        bannerList.setNestedScrollingEnabled(false);
        gameList.setHasFixedSize(true);
        gameList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views must be bound before they are set up, and the adapters must exist
        // before loadBanners, because its callbacks call setGames and setGroups on them.
        bindViews(view);
        setupRecyclerViews();
        loadBanners();
    }

    public final void setupRecyclerViews() {
        // The snap helper makes the horizontal banner list stop on one page per swipe.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(bannerList);

        gameList.setLayoutManager(new LinearLayoutManager(getContext()));
        bannerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Both adapters start with empty lists and are filled later by the load callbacks. A game
        // tap goes to the listener registered on the manager, and a toast is shown if none is set.
        bannerAdapter = new GameListBannerAdapter(getContext(), new ArrayList<>(), new GameListBannerAdapter.BannerClickListener() {
            @Override
            public void onGameClick(SMGameInfo gameInfo) {
                IGameListItemClickListener itemClickListener = SMGameManager.getInstance().getGameListItemClickListener();
                if (itemClickListener != null) {
                    itemClickListener.gameItemClick(getActivity(), gameInfo);
                    return;
                }
                Toast.makeText(getActivity(), "please set setGameListItemClickListener ", Toast.LENGTH_LONG).show();
            }
        });
        typeAdapter = new GameListTypeAdapter(getContext(), new ArrayList<>(), new GameListTypeAdapter.TypeClickListener() {
            @Override
            public void onGameClick(SMGameInfo gameInfo) {
                IGameListItemClickListener itemClickListener = SMGameManager.getInstance().getGameListItemClickListener();
                if (itemClickListener != null) {
                    itemClickListener.gameItemClick(getActivity(), gameInfo);
                    return;
                }
                Toast.makeText(getActivity(), "please set setGameListItemClickListener ", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onMoreClick(SMGameListParent smGameListParent) {
                SMGameManager.getInstance().showMoreGames(smGameListParent, getActivity());
            }
        });
        gameList.setAdapter(typeAdapter);
        bannerList.setAdapter(bannerAdapter);
    }

    public void showProgress() {
        // The dialog is created on first use and reused afterwards. The isShowing check stops a
        // refresh during a load from showing it twice.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }

        // 显示等待页
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Static accessors that the anonymous callbacks use to reach this fragment's views and
     * adapters.
     */
    public static RecyclerView getBannerList(GameListFragment f) {
        return f.bannerList;
    }

    public static GameListBannerAdapter getBannerAdapter(GameListFragment f) {
        return f.bannerAdapter;
    }

    public static GameListTypeAdapter getTypeAdapter(GameListFragment f) {
        return f.typeAdapter;
    }
}
