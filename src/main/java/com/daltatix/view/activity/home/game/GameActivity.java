/*
 * Hosts the game list screen. onCreate sets the layout, styles the status bar, puts the orders
 * icon on the base class's right image button and adds a GameListFragment into the fragment
 * container. The activity registers itself as the click listener of the shared SMGameClient, so a
 * tap on a game in that fragment arrives at gameItemClick, which opens GameDetailsActivity for
 * that game. The right button opens GameOrdersActivity, and onDestroy undoes the listener
 * registration.
 */
package com.daltatix.view.activity.home.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.barlibrary.ImmersionBar;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.fragment.GameListFragment;
import com.brinotor.smlibrary.listener.IGameListItemClickListener;
import com.brinotor.smlibrary.utils.SMGameClient;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

public class GameActivity extends BaseActivity implements View.OnClickListener, IGameListItemClickListener {

    LinearLayout mView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        setTitle(getString(R.string.somatosensory_games));

        // Must be assigned before initImmersionBar runs, because that method passes this view to
        // ImmersionBar as the title bar.
        mView = findViewById(R.id.root_view);

        initImmersionBar();
        initList();
        initData();
        //加载列表数据
        GameListFragment gameListFragment = new GameListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, gameListFragment);
        fragmentTransaction.commit();
        fragmentManager.beginTransaction().show(gameListFragment).commit();

        //设置列表点击监听
        SMGameClient.getInstance().setGameListItemClickListener(this);
        SMGameClient.getInstance().getGameListItemClickListener();

    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mView)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        Log.d("", "onRightImageBtnClick");
        startActivity(new Intent(GameActivity.this, GameOrdersActivity.class));
    }

    @Override
    public void gameItemClick(Activity activity, SMGameInfo smGameInfo) {
        Intent intent = new Intent(activity, GameDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The game is passed as a Parcelable under the key "game". GameDetailsActivity reads it
        // back with the same key, so both sides must change together.
        bundle.putParcelable("game", smGameInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initList() {
        // setImgBtn runs first so the inherited imgBtn is ready before its image is set.
        setImgBtn();
        imgBtn.setImageResource(R.mipmap.iv_game_orders);
    }

    private void initData() {
    }

    @Override
    protected void onDestroy() {
        // The client is a shared singleton. Clearing it only when it still holds this activity
        // keeps a listener installed later by another instance, and drops the reference to this
        // destroyed one.
        if (SMGameClient.getInstance().getGameListItemClickListener() == this) {
            SMGameClient.getInstance().setGameListItemClickListener(null);
        }
        super.onDestroy();
    }
}
