/*
 * Declares the feedback screen's view, presenter and model interfaces, none of which adds any
 * members.
 */
package com.yh.vfit.ui.module.main.mine.explain.feedback;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface FeedbackContract {

    interface IFeedbackView extends BaseContract.IBaseView {

    }

    interface IFeedbackPresenter extends BaseContract.IBasePresenter {

    }

    interface IFeedbackModel {

    }
}
