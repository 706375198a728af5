/*
 * Stores a device's temperature readings through greenDAO and groups them into one record per
 * calendar day. splitIntoRecords walks a reading list in order and cuts it into day records
 * whenever the formatted day changes. It works out minimum, maximum and average values for each
 * day and passes each record to mergeRecord. mergeRecord inserts a new record, or attaches the
 * readings to the stored record for that device and day and recomputes its statistics. The query
 * methods clear the session's identity scopes first, so they build entities from current rows
 * instead of returning cached instances.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.TempInfoDao;
import com.yh.vfit.data.greendao.TempRecordDao;
import com.yh.vfit.entity.health.temp.TempInfo;
import com.yh.vfit.entity.health.temp.TempRecord;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class TempData {

  /**
   * The session and both DAOs are fetched once in the constructor and shared by every method of
   * the instance.
   */
  private DaoSession daoSession;
  private TempRecordDao tempRecordDao;
  private TempInfoDao tempInfoDao;

  public TempData() {
    daoSession = GreenDaoManager.getInstance().getDaoSession();
    tempRecordDao = daoSession.getTempRecordDao();
    tempInfoDao = daoSession.getTempInfoDao();
  }

  public static TempData getInstance() {
    return LazyHolder.getInstance();
  }

  /**
   * INSTANCE is built when this holder class is first initialized, normally on the first
   * getInstance call; the JVM runs class initialization once.
   */
  public static class LazyHolder {

    private static final TempData INSTANCE = new TempData();

    public static TempData getInstance() {
      return LazyHolder.INSTANCE;
    }
  }

  /**
   * Readings are deleted before the day records, and each deleteInTx runs as its own transaction,
   * so the two deletions do not commit together.
   */
  public void deleteByDeviceId(long deviceId) {
    WhereCondition condition = TempInfoDao.Properties.DeviceId.eq(deviceId);
    List<TempInfo> listTempInfo = tempInfoDao.queryBuilder().where(condition).list();
    tempInfoDao.deleteInTx(listTempInfo);
    condition = TempRecordDao.Properties.DeviceId.eq(deviceId);
    List<TempRecord> listTempRecord = tempRecordDao.queryBuilder().where(condition).list();
    tempRecordDao.deleteInTx(listTempRecord);
  }

  public TempInfo getLatestTempInfo(long deviceId) {
    daoSession.clearIdentityScopes();
    WhereCondition condition = TempInfoDao.Properties.DeviceId.eq(deviceId);
    // Sorting by Time descending and limiting to one row yields the newest reading; unique returns
    // null when the device has none.
    return tempInfoDao.queryBuilder().where(condition)
        .orderDesc(TempInfoDao.Properties.Time)
        .limit(1).unique();
  }

  /**
   * time is the day key that splitIntoRecords writes; unique returns null when nothing matches and
   * throws if several rows share the device and day.
   */
  public TempRecord getRecord(long deviceId, String time) {
    daoSession.clearIdentityScopes();
    WhereCondition deviceCondition = TempRecordDao.Properties.DeviceId.eq(deviceId);
    WhereCondition timeCondition = TempRecordDao.Properties.Time.eq(time);
    return tempRecordDao.queryBuilder().where(deviceCondition, timeCondition)
        .unique();
  }

  public List<TempRecord> getRecords(long deviceId) {
    daoSession.clearIdentityScopes();
    WhereCondition condition = TempRecordDao.Properties.DeviceId.eq(deviceId);
    return tempRecordDao.queryBuilder().where(condition).list();
  }

  public List<TempRecord> getRecordsByMonth(long deviceId, int year, int month) {
    daoSession.clearIdentityScopes();
    WhereCondition deviceCondition = TempRecordDao.Properties.DeviceId.eq(deviceId);
    // Months below 10 get a leading zero, so month 4 becomes "04" and the pattern is
    // "%<year>-04%", which LIKE matches anywhere inside the day string.
    String pattern = "%" + year + "-" + (month < 10 ? "0" + month : month) + "%";
    WhereCondition timeCondition = TempRecordDao.Properties.Time.like(pattern);
    return tempRecordDao.queryBuilder().where(deviceCondition, timeCondition).list();
  }


  public List<TempRecord> getRecordsBetween(long deviceId, String startDay, String endDay) {
    daoSession.clearIdentityScopes();
    WhereCondition deviceCondition = TempRecordDao.Properties.DeviceId.eq(deviceId);
    // The range is half-open, start day included and end day excluded, and it is compared as text,
    // which orders correctly for zero-padded yyyy-MM-dd keys.
    WhereCondition startDayCondition = TempRecordDao.Properties.Time.ge(startDay);
    WhereCondition endDayCondition = TempRecordDao.Properties.Time.lt(endDay);
    return tempRecordDao.queryBuilder().where(deviceCondition, startDayCondition, endDayCondition)
        .list();
  }

  /**
   * Stores the readings of a day record. If a record for that day already exists, the readings
   * are attached to it and its statistics are recalculated.
   */
  public final void mergeRecord(long deviceId, TempRecord record) {
    // A record whose two averages are both zero is dropped together with all of its readings.
    if (record.getAvgBodyTemp() == 0 && record.getAvgSkinTemp() == 0) {
      return;
    }

    // If the day is not stored yet, the record is inserted and the new row id is used; otherwise
    // the readings are attached to the existing row.
    TempRecord oldRecord = getRecord(deviceId, record.getTime());
    long recordId;
    if (oldRecord == null) {
      recordId = tempRecordDao.insert(record);
    } else {
      recordId = oldRecord.getId();
    }
    // Each reading is inserted as a new row with no duplicate check, so passing the same readings
    // twice stores them twice.
    List<TempInfo> listTempInfo = record.getListTemp();
    for (TempInfo info : listTempInfo) {
      info.setDeviceId(deviceId);
      info.setRecordId(recordId);
      tempInfoDao.insert(info);
    }
    if (oldRecord != null) {
      // Read again through getRecord, which clears the identity scopes, so the statistics below
      // come from a newly built instance rather than the one found before the insert.
      oldRecord = getRecord(deviceId, oldRecord.getTime());
      // Min and max start from the stored record's values, so they combine the old extremes with
      // the readings in the list.
      int totalBodyTemp = 0;
      int totalSkinTemp = 0;
      for (TempInfo info : oldRecord.getListTemp()) {

        int bodyTemp = info.getBodyTemp();
        int skinTemp = info.getSkinTemp();

        totalBodyTemp += bodyTemp;
        totalSkinTemp += skinTemp;

        if (oldRecord.getMinBodyTemp() == 0 || bodyTemp < oldRecord.getMinBodyTemp()) {
          oldRecord.setMinBodyTemp(bodyTemp);
        }

        if (oldRecord.getMinSkinTemp() == 0 || skinTemp < oldRecord.getMinSkinTemp()) {
          oldRecord.setMinSkinTemp(skinTemp);
        }

        if (bodyTemp > oldRecord.getMaxBodyTemp()) {
          oldRecord.setMaxBodyTemp(bodyTemp);
        }

        if (skinTemp > oldRecord.getMaxSkinTemp()) {
          oldRecord.setMaxSkinTemp(skinTemp);
        }
      }
      // Integer division truncates: totals of 731 over 2 readings give 365; an empty reading list
      // would throw ArithmeticException.
      int avgBodyTemp = totalBodyTemp / oldRecord.getListTemp().size();
      int avgSkinTemp = totalSkinTemp / oldRecord.getListTemp().size();

      oldRecord.setAvgBodyTemp(avgBodyTemp);
      oldRecord.setAvgSkinTemp(avgSkinTemp);
      // Writes the recomputed statistics back to the existing row.
      oldRecord.update();
    }
  }

  /**
   * Groups the readings by day into records and merges each record into the database.
   */
  public void splitIntoRecords(long deviceId, List<TempInfo> data) {
    // A null list is ignored; an empty list never enters the loop, so nothing is merged.
    if (data == null) {
      return;
    }
    TempRecord currentRecord = new TempRecord();
    currentRecord.setDeviceId(deviceId);
    currentRecord.setListTemp(new ArrayList<>());
    int totalBodyTemp = 0;
    int totalSkinTemp = 0;
    for (int i = 0; i < data.size(); i++) {
      TempInfo info = data.get(i);
      // Reading times are in seconds and are multiplied by 1000 for milliseconds before being
      // formatted into the day key.
      String time = DateUtils.formatTime(info.getTime() * 1000L, "yyyy-MM-dd");

      // Records are cut only where consecutive readings change day, so days A, B, A give three
      // merges, and the second A is folded into the row stored by the first.
      if (currentRecord.getTime() == null) {
        currentRecord.setTime(time);
      } else {
        if (!currentRecord.getTime().equals(time)) {
          // The previous record always holds at least one reading at this point, so dividing by
          // the list size is safe before it is merged.
          int avgBodyTemp = totalBodyTemp / currentRecord.getListTemp().size();
          int avgSkinTemp = totalSkinTemp / currentRecord.getListTemp().size();
          currentRecord.setAvgBodyTemp(avgBodyTemp);
          currentRecord.setAvgSkinTemp(avgSkinTemp);
          mergeRecord(deviceId, currentRecord);
          currentRecord = new TempRecord();
          currentRecord.setDeviceId(deviceId);
          currentRecord.setListTemp(new ArrayList<>());
          currentRecord.setTime(time);
          totalBodyTemp = 0;
          totalSkinTemp = 0;
        }
      }

      int bodyTemp = info.getBodyTemp();
      int skinTemp = info.getSkinTemp();

      totalBodyTemp += bodyTemp;
      totalSkinTemp += skinTemp;

      // Zero means "not set yet": readings 365, 0, 370 set min to 365, then 0, then 370, because
      // the zero is replaced by the next reading.
      if (currentRecord.getMinBodyTemp() == 0 || bodyTemp < currentRecord.getMinBodyTemp()) {
        currentRecord.setMinBodyTemp(bodyTemp);
      }

      if (currentRecord.getMinSkinTemp() == 0 || skinTemp < currentRecord.getMinSkinTemp()) {
        currentRecord.setMinSkinTemp(skinTemp);
      }

      if (bodyTemp > currentRecord.getMaxBodyTemp()) {
        currentRecord.setMaxBodyTemp(bodyTemp);
      }

      if (skinTemp > currentRecord.getMaxSkinTemp()) {
        currentRecord.setMaxSkinTemp(skinTemp);
      }

      currentRecord.getListTemp().add(info);

      // The last reading closes the final record; without this branch the last day would never be
      // merged.
      if (i == data.size() - 1) {
        int avgBodyTemp = totalBodyTemp / currentRecord.getListTemp().size();
        int avgSkinTemp = totalSkinTemp / currentRecord.getListTemp().size();
        currentRecord.setAvgBodyTemp(avgBodyTemp);
        currentRecord.setAvgSkinTemp(avgSkinTemp);
        mergeRecord(deviceId, currentRecord);
      }
    }

  }

}
