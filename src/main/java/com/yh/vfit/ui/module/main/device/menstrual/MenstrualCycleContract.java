/*
 * Declares the view and presenter roles of the menstrual cycle screen: the presenter receives a
 * loaded record, and the view shows the reminder switch state.
 */
package com.yh.vfit.ui.module.main.device.menstrual;

import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface MenstrualCycleContract {
	interface IMenstrualCycleModel {
	}
	
	interface IMenstrualCycleView extends BaseContract.IBaseView {
		void showMenstrualState(int menstrualSwitch);
	}
	
	interface IMenstrualCyclePresenter extends BaseContract.IBasePresenter {
		void onCycleInfoLoaded(MenstrualCycleInfo bloodPressureInfo);
	}
}
