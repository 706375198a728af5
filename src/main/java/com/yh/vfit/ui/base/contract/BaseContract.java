/*
 * Declares the two sides of the base MVP pairing: the presenter receives view actions and state
 * changes, and the view refreshes, shows or hides loading, and shows toasts from string resources.
 */
package com.yh.vfit.ui.base.contract;

import androidx.annotation.StringRes;

public interface BaseContract {

    interface IBasePresenter {

        void onViewAction();

        void updateState(int action,boolean show);

    }

    interface IBaseView {

        void onStateUpdated(int action, boolean show);

        void showLoadingRes(int res);

        void dismissLoading();

        void showToastRes(@StringRes int res);

        void showShortToastRes(@StringRes int res);

        void onViewRefresh();
    }
}
