/*
 * Reads and writes TargetInfo through greenDAO, keyed by the current user id. initData captures
 * that id and the DAO, and saveTarget depends on both, so a save click before initData has run
 * would fail. Saving writes the local row first and only then starts the server call. The local
 * target therefore stays even when the upload fails, and the upload's outcome is only logged.
 */
package com.yh.vfit.ui.module.main.mine.target;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.daltatix.vfit.R;
import com.yh.vfit.api.BaseApi;
import com.yh.vfit.data.greendao.TargetInfoDao;
import com.yh.vfit.entity.device.TargetInfo;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import log.Logger;

/**
 * The user's daily step target (Mine tab): shows the stored target, and on save keeps a valid
 * entry in the target table (one row per user) and sends it to the server (app-user-info/userTarget).
 * An empty, non-numeric or non-positive entry is refused with a toast and nothing is saved.
 */
public class DailyTargetFragment extends BaseImmersiveFragment {

    /** Used while no target is stored, as the Mine model does. */
    private static final int DEFAULT_STEPS = 10000;

    private EditText etTarget;
    private TargetInfoDao targetInfoDao;
    private long userId;

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // The save click is wired here, but its handler uses targetInfoDao and userId, which only
        // initData sets.
        View root = inflater.inflate(R.layout.fragment_daily_target, container, false);
        etTarget = root.findViewById(R.id.et_target);
        root.findViewById(R.id.tv_save).setOnClickListener(v -> saveTarget());
        return root;
    }

    @Override
    public void initView() {
        // The views are looked up in createView; MineActivity sets the title.
    }

    @Override
    public void initData() {
        userId = UserManager.getInstance().getUserId();
        targetInfoDao = GreenDaoManager.getInstance().getDaoSession().getTargetInfoDao();
        TargetInfo targetInfo = loadTarget();
        // A stored target of 0 or less counts as none. For example, a row holding 0 shows 10000 in
        // the field.
        int steps = targetInfo != null && targetInfo.getStepNumber() > 0 ? targetInfo.getStepNumber() : DEFAULT_STEPS;
        etTarget.setText(String.valueOf(steps));
    }

    private TargetInfo loadTarget() {
        return targetInfoDao.queryBuilder()
                .where(TargetInfoDao.Properties.UserId.eq(userId))
                .unique();
    }

    private void saveTarget() {
        String text = etTarget.getText().toString().trim();
        int steps;
        try {
            // Empty text becomes 0 here. Text that does not parse as an int also becomes 0 through
            // the catch, including values too large for int such as 3000000000. Both are then
            // refused below, as is "-5" through steps <= 0.
            steps = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            steps = 0;
        }
        if (steps <= 0) {
            showShortToastRes(R.string.daily_target_invalid);
            return;
        }
        // The row is read again rather than kept from initData. An existing row is updated with
        // its key kept, and a new one is created only when the user has none yet.
        TargetInfo targetInfo = loadTarget();
        if (targetInfo == null) {
            targetInfo = new TargetInfo();
            targetInfo.setUserId(userId);
        }
        targetInfo.setStepNumber(steps);
        targetInfoDao.insertOrReplace(targetInfo);
        showShortToastRes(R.string.daily_target_saved);

        BaseApi baseApi = Application.getInstance().getRetrofit().create(BaseApi.class);
        // The body is the whole TargetInfo entity as JsonUtils serialises it, not only the step
        // count.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(targetInfo));
        // The request runs on the io scheduler and its result is handled on the main thread.
        // Success and failure are only logged: nothing is retried and the user sees no toast for
        // either.
        baseApi.keepTargetInfo(UserManager.getInstance().getAccessToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> Logger.log("userTarget saved: " + response.getCode()),
                        error -> Logger.log("userTarget not saved: " + error.getMessage()));
    }
}
