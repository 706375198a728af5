/*
 * Declares the roles of the dial market screen: the presenter turns network response bodies into a
 * dial list or into downloaded dial bytes, and the view shows the list or opens a download page
 * with a dial and its bytes.
 */
package com.yh.vfit.ui.module.main.device.morewatch;

import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * 表盘仓库
 * 
 */
public interface WatchMarketContract {

  public interface IWatchMarketView extends BaseContract.IBaseView {
    void showDialDetails(List<DialDetails> dialDetails);

    void openDownloadPage(DialDetails dialDetails, byte[] data);
  }

  public interface IWatchMarketPresenter extends BaseContract.IBasePresenter {
    void onDialListLoaded(List<DialDetails> aftDatas);

    void parseDialListBody(ResponseBody responseBody);

    void parseDownloadBody(ResponseBody responseBody);
  }

  public interface IWatchMarketModel {

  }
}
