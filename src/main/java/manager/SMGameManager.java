package manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotor.smlibrary.adapter.GameListTypeSubAdapter;
import com.brinotor.smlibrary.entity.BaseBean;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameListBannerParent;
import com.brinotor.smlibrary.entity.SMGameListParent;
import com.brinotor.smlibrary.listener.IGameGSensor;
import com.brinotor.smlibrary.listener.IGameListForTypeCallback;
import com.brinotor.smlibrary.listener.IGameListItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import callback.BannerCallback;
import callback.GameListCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * State and work of the mini-game library behind SMGameClient: the app key and language, the
 * listeners the host app sets, the requests to the game server (banners and the game list by
 * type) and the running game page.
 * The game server's address is a setting (setBaseUrl, which B's App calls at start with the system
 * property vfit.games.url); without it every request fails with an error.
 */
public class SMGameManager {
    private static final String TAG = "SMGameManager";
    public static final int CODE_OK = 0;

    private static SMGameManager instance;
    private static String baseUrl;

    private final OkHttpClient httpClient = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private String appKey;
    private String appName;
    private String language;
    private IGameListItemClickListener gameListItemClickListener;
    private IGameGSensor gameGSensorListener;
    private WebView gameView;

    public static synchronized SMGameManager getInstance() {
        if (instance == null) {
            instance = new SMGameManager();
        }
        return instance;
    }

    /**
     * Address of the game server, e.g. "http://127.0.0.1:8080/".
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public void init(Context context, String appKey, String appName) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.appName = appName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isChinese() {
        return language != null && language.startsWith("zh");
    }

    public void setGameListItemClickListener(IGameListItemClickListener listener) {
        this.gameListItemClickListener = listener;
    }

    public IGameListItemClickListener getGameListItemClickListener() {
        return gameListItemClickListener;
    }

    public void setGameGSensorListener(IGameGSensor listener) {
        this.gameGSensorListener = listener;
    }

    public void requestBannerList(final BannerCallback callback) {
        get("game/banners", new TypeToken<BaseBean<List<SMGameListBannerParent>>>() {
        }.getType(), new Result<List<SMGameListBannerParent>>() {
            @Override
            public void onSuccess(List<SMGameListBannerParent> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void requestGameList(final GameListCallback callback) {
        get("game/list", new TypeToken<BaseBean<List<SMGameListParent>>>() {
        }.getType(), new Result<List<SMGameListParent>>() {
            @Override
            public void onSuccess(List<SMGameListParent> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Same list as requestGameList, for screens that take the IGameListForTypeCallback form.
     */
    public void getTypeGameList(final IGameListForTypeCallback callback) {
        requestGameList(new GameListCallback() {
            @Override
            public void onSuccess(List<SMGameListParent> arrayList) {
                callback.onSuccessFul(arrayList);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Shows all games of one type in a dialog; a tap goes to the host's item click listener.
     */
    public void showMoreGames(SMGameListParent parent, final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle(parent.getName());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new GameListTypeSubAdapter(activity, parent.getGames(), new GameListTypeSubAdapter.GameClickListener() {
            @Override
            public void onGameClick(SMGameInfo game) {
                dialog.dismiss();
                if (gameListItemClickListener != null) {
                    gameListItemClickListener.gameItemClick(activity, game);
                }
            }
        }, true));
        dialog.setContentView(list);
        dialog.show();
    }

    /**
     * Opens the game's page full screen. The page calls back through the "SMGame" script object;
     * closing the page tells the host that the game ended.
     */
    public void startGame(SMGameInfo gameInfo, Activity activity) {
        final WebView web = new WebView(activity);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.addJavascriptInterface(new GameBridge(), "SMGame");
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(web);
        dialog.setOnDismissListener(d -> {
            if (gameView == web) {
                gameView = null;
            }
            web.destroy();
            if (gameGSensorListener != null) {
                gameGSensorListener.closeGame();
            }
        });
        gameView = web;
        web.loadUrl(gameInfo.getUrl());
        dialog.show();
    }

    /**
     * Hands one motion reading of the watch to the running game; nothing happens without one.
     */
    public void movePlayer(int id, int x, int y, int z) {
        if (gameView == null) {
            Log.d(TAG, "movePlayer: no game running");
            return;
        }
        gameView.evaluateJavascript("movePlayer(" + id + "," + x + "," + y + "," + z + ")", null);
    }

    private <T> void get(String path, final Type type, final Result<T> result) {
        if (baseUrl == null) {
            result.onError("game server address not set");
            return;
        }
        HttpUrl base = HttpUrl.parse(baseUrl);
        if (base == null) {
            result.onError("bad game server address: " + baseUrl);
            return;
        }
        HttpUrl url = base.newBuilder()
                .addPathSegments(path)
                .addQueryParameter("appKey", appKey == null ? "" : appKey)
                .addQueryParameter("appName", appName == null ? "" : appName)
                .addQueryParameter("lang", language == null ? "" : language)
                .build();
        httpClient.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        result.onError("http " + response.code());
                        return;
                    }
                    BaseBean<T> bean = gson.fromJson(response.body().string(), type);
                    if (bean == null || bean.getCode() != CODE_OK) {
                        result.onError(bean == null ? "empty answer" : bean.message);
                        return;
                    }
                    result.onSuccess(bean.getData());
                } catch (RuntimeException e) {
                    result.onError(e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private interface Result<T> {
        void onSuccess(T data);

        void onError(String error);
    }

    /**
     * Script object the game page calls; each call is passed to the host on the main thread.
     */
    private class GameBridge {
        @JavascriptInterface
        public void openGSensor(final int cmd) {
            mainHandler.post(() -> {
                if (gameGSensorListener != null) gameGSensorListener.openGSensor(cmd);
            });
        }

        @JavascriptInterface
        public void closeGSensor(final int cmd) {
            mainHandler.post(() -> {
                if (gameGSensorListener != null) gameGSensorListener.closeGSensor(cmd);
            });
        }

        @JavascriptInterface
        public void closeGame() {
            mainHandler.post(() -> {
                if (gameGSensorListener != null) gameGSensorListener.closeGame();
            });
        }

        @JavascriptInterface
        public void jsVirtualKeys(final int cmd) {
            mainHandler.post(() -> {
                if (gameGSensorListener != null) gameGSensorListener.jsVirtualKeys(cmd);
            });
        }
    }
}
