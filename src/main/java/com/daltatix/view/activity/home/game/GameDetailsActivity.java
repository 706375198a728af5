/*
 * Shows one game's details and runs a play session with a watch over Bluetooth. The game comes
 * from the launching intent's "game" extra. Tapping start only sends a game-state request through
 * K6BlueTools; the game itself is launched in OnDataReceived once the watch replies with onoff 1
 * and status 0. During play, each coordinate message from the watch is forwarded to
 * SMGameClient.movePlayer, and closeGame sends an off state back. The activity registers as the
 * client's gravity-sensor listener in initData and unregisters in onDestroy.
 */
package com.daltatix.view.activity.home.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GAME_DATA;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GAME_STATE;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameListParent;
import com.brinotor.smlibrary.listener.IGameGSensor;
import com.brinotor.smlibrary.listener.IGameListForTypeCallback;
import com.brinotor.smlibrary.utils.SMGameClient;
import com.daltatix.vfit.R;

import java.util.List;

public class GameDetailsActivity extends BaseTitleBlueActivity implements View.OnClickListener, IGameGSensor, IGameListForTypeCallback {
    LinearLayout mView;
    ImageView ivGameDetails;
    LinearLayout llPay;
    TextView tvGameDetails, tvGamePrice, tvGameMember, tvStartGame;
    SMGameInfo smGameInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);
        Bundle bundle = getIntent().getExtras();
        //获取intent里面的bundle对象
        smGameInfo = bundle.getParcelable("game");
        Log.d("GameDetailsActivity", "游戏数据" + smGameInfo.toString());
        setTitle(smGameInfo.getGname());

        // initView must run before initList and initData, because both use the views it looks up.
        initView();
        initList();
        initData();

    }

    @Override
    protected void onDestroy() {
        SMGameClient.getInstance().setGameGSensorListener(null);
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mView)
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        mView = findViewById(R.id.root_view);
        initImmersionBar();
        ivGameDetails = findViewById(R.id.iv_game_details);
        llPay = findViewById(R.id.ll_pay);
        tvGameDetails = findViewById(R.id.tv_game_details);
        tvGamePrice = findViewById(R.id.tv_game_price);
        tvGameMember = findViewById(R.id.tv_game_member);
        tvStartGame = findViewById(R.id.tv_start_game);
    }

    private void initList() {
        tvGamePrice.setOnClickListener(this);
        tvGameMember.setOnClickListener(this);
        tvStartGame.setOnClickListener(this);
    }

    private void initData() {
        //设置gs传感器数据监听
        SMGameClient.getInstance().setGameGSensorListener(this);
        //获取类型游戏列表
        SMGameClient.getInstance().getTypeGameList(this);
        // The pay row is hidden whatever the game's data holds.
        llPay.setVisibility(View.GONE);
        // Title and details share one text view, separated by a blank line.
        tvGameDetails.setText(smGameInfo.getTitle() + "\n\n" + smGameInfo.getDetails());
        Glide.with(this).load(smGameInfo.getBackground()).into(ivGameDetails);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_game:
                //发送启动游戏命令
                K6BlueTools.sendGameState(new K6_DATA_TYPE_GAME_STATE(1, 0));
                break;
            default:
                break;
        }
    }

    /**
     * 开启游戏
     */
    public void startGame(SMGameInfo smGameInfo, Activity activity) {
        //开启游戏
        SMGameClient.getInstance().startGame(smGameInfo, activity);
    }

    @Override
    public void openGSensor(final int cmd) {
        Log.d("GameDetailsActivity", "openGSensor");

    }

    @Override
    public void closeGSensor(int cmd) {
        Log.d("GameDetailsActivity", "closeGSensor");

    }

    /**
     * 游戏关闭时通知手表
     */
    @Override
    public void closeGame() {
        Log.d("GameDetailsActivity", "closeGame");
        // Sends the same state type as the start request, but with 0 as the first value instead of
        // 1.
        K6BlueTools.sendGameState(new K6_DATA_TYPE_GAME_STATE(0, 0));
    }

    @Override
    public void jsVirtualKeys(int cmd) {
        Log.d("GameDetailsActivity", "jsVirtualKeys");

    }

    public void movePlayer(int id, int x_gravity, int y_gravity, int z_gravity) {
        Log.d("GameDetailsActivity", "发送游戏坐标");
        // OnDataReceived always passes id 1. The three axis values from the watch are passed
        // through unchanged.
        SMGameClient.getInstance().movePlayer(id, x_gravity, y_gravity, z_gravity);
    }

    @Override
    public void onSuccessFul(List<SMGameListParent> gameInfos) {
        // The type game list is only logged, item by item and then as a count.
        for (SMGameListParent gameListParent : gameInfos) {
            Log.d("GameDetailsActivity", "游戏详细信息" + gameListParent.toString());
        }
        Log.d("GameDetailsActivity", "游戏数量" + gameInfos.size());
    }

    @Override
    public void onError(String errCode) {


    }

    @Override
    public void OnDataReceived(Message msg) {
        // The message code decides which payload type the bundle's "data" entry is cast to, and
        // any other code is ignored. A payload of the wrong type would throw ClassCastException.
        if (msg.what == 253994927) {
            Bundle bundle = msg.getData();
            K6_DATA_TYPE_GAME_STATE data = (K6_DATA_TYPE_GAME_STATE) bundle.getSerializable("data");
            // Both conditions must hold. Any other state reply leaves the game unstarted.
            if (data.getOnoff() == 1 && data.getStatus() == 0) {  //可以正常游戏
                startGame(smGameInfo, this);
            }
        } else if (msg.what == 1590859431) {
            Bundle bundle = msg.getData();
            K6_DATA_TYPE_GAME_DATA data = (K6_DATA_TYPE_GAME_DATA) bundle.getSerializable("data");
            // Each coordinate update from the watch moves player 1.
            movePlayer(1, data.getX(), data.getY(), data.getZ());
            Log.d("GameDetailsActivity", "收到手表坐标");
        }
    }

}
