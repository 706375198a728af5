/*
 * Reads the single stored cycle settings row through greenDAO for the calendar presenter, using
 * the DAO session provided by BaseModel.
 */
package com.yh.vfit.ui.module.main.device.menstrual.calendar;

import com.yh.vfit.data.greendao.MenstrualCycleInfoDao;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.ui.base.model.BaseModel;

public class MenstrualCalendarModel extends BaseModel<MenstrualCalendarContract.IFemaleHealthPresenter> implements MenstrualCalendarContract.IFemaleHealthModel {
    private MenstrualCycleInfoDao menstrualCycleInfoDao;

    public MenstrualCalendarModel(MenstrualCalendarContract.IFemaleHealthPresenter iJyHealthPresenter) {
        super(iJyHealthPresenter);
        menstrualCycleInfoDao = daoSession.getMenstrualCycleInfoDao();
    }

    public MenstrualCycleInfo getMenstrualCycleInfo() {
        // Clearing the session's cached entities makes the query read the current stored row
        // rather than a previously loaded object.
        daoSession.clear();
        return (MenstrualCycleInfo) menstrualCycleInfoDao.queryBuilder().unique();
    }

}
