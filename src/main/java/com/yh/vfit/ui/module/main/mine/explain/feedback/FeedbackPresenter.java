/*
 * Checks a feedback submission in order and stops at the first failure with a toast. The text must
 * be present and at least ten characters long, and the picture list must not have size one. The
 * email must be present and well-formed. It then shows a loading indicator and passes the
 * submission to the model.
 */
package com.yh.vfit.ui.module.main.mine.explain.feedback;

import android.text.TextUtils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.utils.Utils;

import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.IFeedbackView, FeedbackModel> implements FeedbackContract.IFeedbackPresenter {

    public FeedbackPresenter(FeedbackContract.IFeedbackView view) {
        super(view);
    }

    @Override
    public FeedbackModel createModel() {
        return new FeedbackModel(this);
    }


    /**
     * 提交反馈问题
     *
     * @param feedbackContent 反馈的问题
     * @param imageList       所选图片的地址
     */
    public void submitFeedback(String feedbackContent, String feedbackEmail, List<String> imageList) {
        if (TextUtils.isEmpty(feedbackContent)) {
            getView().showShortToastRes(R.string.toast_input_feedback);
            return;
        }

        // Example: a nine-character text is rejected, while ten characters pass.
        if (feedbackContent.length() < 10) {
            getView().showShortToastRes(R.string.toast_feedback_length);
            return;
        }

        // The fragment's list keeps its add slot, so a size of one means no picture was chosen; a
        // full list of four pictures passes.
        if (imageList.size() == 1) {
            getView().showShortToastRes(R.string.toast_select_feedback_image);
            return;
        }

        if(TextUtils.isEmpty(feedbackEmail)){
            getView().showShortToastRes(R.string.input_email);
            return;
        }

        if(!Utils.isValidEmail(feedbackEmail)){
            getView().showShortToastRes(R.string.toast_email_error);
            return;
        }
        getView().showLoadingRes(R.string.loading);
        getModel().submitFeedback(feedbackContent, feedbackEmail, imageList);
    }
}
