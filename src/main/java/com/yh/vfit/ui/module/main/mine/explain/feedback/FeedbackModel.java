/*
 * Uploads a feedback submission. The picture files become parts of a multipart form, and the text,
 * email, access token and a fixed app name go with it in one API call. The call runs on a new
 * thread and reports back on the main thread, where error codes and success are passed to the
 * presenter.
 */
package com.yh.vfit.ui.module.main.mine.explain.feedback;

import android.text.TextUtils;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import log.Logger;

public class FeedbackModel extends BaseModel<FeedbackContract.IFeedbackPresenter> implements FeedbackContract.IFeedbackModel {

    public FeedbackModel(FeedbackContract.IFeedbackPresenter presenter) {
        super(presenter);
    }

    /**
     * 请求反馈问题 (异步请求)
     */
    public void submitFeedback(String feedbackContent, String feedbackEmail, List<String> imageList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Empty paths are the fragment's add slot and are skipped. Each real path becomes a part
        // named files that carries the file's name.
        for (String imagePath : imageList) {
            if (TextUtils.isEmpty(imagePath)) {
                continue;
            }
            File file = new File(imagePath);
            RequestBody body = RequestBody.create(MediaType.parse("form-data"), file);
            builder.addFormDataPart("files", file.getName(), body);
        }
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        baseApi.submitFeedback(UserManager.getInstance().getAccessToken(), "Vfit", feedbackContent, feedbackEmail, multipartBody).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<Object>(this) {
            @Override
            public void errorCode(int code) {
                super.errorCode(code);
                // Only code 3005 is reported to the presenter with false; every other error code
                // goes with true.
                if (code == 3005){
                    getPresenter().updateState(code,false);
                    return;
                }
                getPresenter().updateState(code,true);
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling, the failure is only logged, and the presenter is not
                // told here.
                super.onError(e);
                Logger.log("反馈问题失败"+e.getMessage());
            }

            @Override
            public void saveResult(Object o) {
                // Success is forwarded to the presenter through onViewAction.
                getPresenter().onViewAction();
            }
        });
    }

}
