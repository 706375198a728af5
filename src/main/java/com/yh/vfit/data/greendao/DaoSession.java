/*
 * Builds and holds one data-access object for each of 33 entity types, all working on the database
 * passed to the constructor, and lets greenDAO find the right one by entity class. The constructor
 * works in three passes. First it copies each DAO's configuration from the supplied map and gives
 * the copy an identity scope of the requested type. Then it builds each DAO from its copy and this
 * session, and finally it registers each DAO under its entity class. Each copied configuration is
 * shared between one DAO and this session: the DAO caches loaded entities through it, and
 * clearIdentityScopes empties those same caches.
 */
package com.yh.vfit.data.greendao;

import com.yh.vfit.entity.AppVersionInfo;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.entity.device.DrinkRemind;
import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.entity.device.MessageNotice;
import com.yh.vfit.entity.device.SedentaryRemind;
import com.yh.vfit.entity.device.SportSetting;
import com.yh.vfit.entity.device.TargetInfo;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.chat.ChatMessageInfo;
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.heart.HeartRateRecord;
import com.yh.vfit.entity.health.hrv.HRVInfo;
import com.yh.vfit.entity.health.hrv.HRVRecord;
import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.entity.health.oxygen.BloodOxygenRecord;
import com.yh.vfit.entity.health.pressure.BloodPressureInfo;
import com.yh.vfit.entity.health.pressure.BloodPressureRecord;
import com.yh.vfit.entity.health.sleep.SleepInfo;
import com.yh.vfit.entity.health.sleep.SleepRecord;
import com.yh.vfit.entity.health.sport.SportDetails;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.entity.health.sport.SportRecord;
import com.yh.vfit.entity.health.sugar.BloodSugarInfo;
import com.yh.vfit.entity.health.sugar.BloodSugarRecord;
import com.yh.vfit.entity.health.sugar.BloodSugarReference;
import com.yh.vfit.entity.health.sugar.BloodSugarStandard;
import com.yh.vfit.entity.health.temp.TempInfo;
import com.yh.vfit.entity.health.temp.TempRecord;
import com.yh.vfit.entity.user.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Extends AbstractDaoSession, whose registerDao table lets generic session calls such as insert or
 * load route an entity object to the DAO registered for its exact runtime class. A class that was
 * never registered has no DAO to route to, and the base class raises an error instead.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per entity table, each a private copy made in the constructor. Because it
     * is a copy, the identity scope it carries belongs to this session alone and is not shared
     * with other sessions built from the same map.
     */
    private final DaoConfig appVersionInfoDaoConfig;
    private final DaoConfig alarmInfoDaoConfig;
    private final DaoConfig deviceSettingDaoConfig;
    private final DaoConfig dialInfoDaoConfig;
    private final DaoConfig drinkRemindDaoConfig;
    private final DaoConfig medicineInfoDaoConfig;
    private final DaoConfig menstrualCycleInfoDaoConfig;
    private final DaoConfig messageNoticeDaoConfig;
    private final DaoConfig sedentaryRemindDaoConfig;
    private final DaoConfig sportSettingDaoConfig;
    private final DaoConfig targetInfoDaoConfig;
    private final DaoConfig unitSettingDaoConfig;
    private final DaoConfig chatMessageInfoDaoConfig;
    private final DaoConfig heartRateInfoDaoConfig;
    private final DaoConfig heartRateRecordDaoConfig;
    private final DaoConfig hRVInfoDaoConfig;
    private final DaoConfig hRVRecordDaoConfig;
    private final DaoConfig bloodOxygenInfoDaoConfig;
    private final DaoConfig bloodOxygenRecordDaoConfig;
    private final DaoConfig bloodPressureInfoDaoConfig;
    private final DaoConfig bloodPressureRecordDaoConfig;
    private final DaoConfig sleepInfoDaoConfig;
    private final DaoConfig sleepRecordDaoConfig;
    private final DaoConfig sportDetailsDaoConfig;
    private final DaoConfig sportModeInfoDaoConfig;
    private final DaoConfig sportRecordDaoConfig;
    private final DaoConfig bloodSugarInfoDaoConfig;
    private final DaoConfig bloodSugarRecordDaoConfig;
    private final DaoConfig bloodSugarReferenceDaoConfig;
    private final DaoConfig bloodSugarStandardDaoConfig;
    private final DaoConfig tempInfoDaoConfig;
    private final DaoConfig tempRecordDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    /**
     * One DAO per configuration above, each created with that configuration and this session, so a
     * DAO and its matching config field always point at the same cache. All are final and set
     * once, so each getter returns the same instance for the session's whole lifetime.
     */
    private final AppVersionInfoDao appVersionInfoDao;
    private final AlarmInfoDao alarmInfoDao;
    private final DeviceSettingDao deviceSettingDao;
    private final DialInfoDao dialInfoDao;
    private final DrinkRemindDao drinkRemindDao;
    private final MedicineInfoDao medicineInfoDao;
    private final MenstrualCycleInfoDao menstrualCycleInfoDao;
    private final MessageNoticeDao messageNoticeDao;
    private final SedentaryRemindDao sedentaryRemindDao;
    private final SportSettingDao sportSettingDao;
    private final TargetInfoDao targetInfoDao;
    private final UnitSettingDao unitSettingDao;
    private final ChatMessageInfoDao chatMessageInfoDao;
    private final HeartRateInfoDao heartRateInfoDao;
    private final HeartRateRecordDao heartRateRecordDao;
    private final HRVInfoDao hRVInfoDao;
    private final HRVRecordDao hRVRecordDao;
    private final BloodOxygenInfoDao bloodOxygenInfoDao;
    private final BloodOxygenRecordDao bloodOxygenRecordDao;
    private final BloodPressureInfoDao bloodPressureInfoDao;
    private final BloodPressureRecordDao bloodPressureRecordDao;
    private final SleepInfoDao sleepInfoDao;
    private final SleepRecordDao sleepRecordDao;
    private final SportDetailsDao sportDetailsDao;
    private final SportModeInfoDao sportModeInfoDao;
    private final SportRecordDao sportRecordDao;
    private final BloodSugarInfoDao bloodSugarInfoDao;
    private final BloodSugarRecordDao bloodSugarRecordDao;
    private final BloodSugarReferenceDao bloodSugarReferenceDao;
    private final BloodSugarStandardDao bloodSugarStandardDao;
    private final TempInfoDao tempInfoDao;
    private final TempRecordDao tempRecordDao;
    private final UserInfoDao userInfoDao;

    /**
     * daoConfigMap must hold an entry for every one of the 33 DAO classes used below. If a key is
     * missing, get returns null and the following clone throws a NullPointerException, so no
     * session is built. type sets the caching mode for every table alike: with None no scope is
     * created, and with Session each table gets its own cache of loaded entities.
     */
    public DaoSession(Database database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Java requires this call first. It stores the database in the base class, where
        // session-level operations and the registered DAOs reach it.
        super(database);

        // clone gives this session its own configuration, so the scope set up on the next line is
        // not written into the shared map entry. Without the copy, two sessions built from one map
        // would replace each other's cache on the same object.
        appVersionInfoDaoConfig = daoConfigMap.get(AppVersionInfoDao.class).clone();
        // Creates this table's cache according to type. The same clone-then-init pair repeats for
        // every entity below, and all pairs finish before any DAO is constructed, because a DAO
        // takes its identity scope from the config at construction time.
        appVersionInfoDaoConfig.initIdentityScope(type);

        alarmInfoDaoConfig = daoConfigMap.get(AlarmInfoDao.class).clone();
        alarmInfoDaoConfig.initIdentityScope(type);

        deviceSettingDaoConfig = daoConfigMap.get(DeviceSettingDao.class).clone();
        deviceSettingDaoConfig.initIdentityScope(type);

        dialInfoDaoConfig = daoConfigMap.get(DialInfoDao.class).clone();
        dialInfoDaoConfig.initIdentityScope(type);

        drinkRemindDaoConfig = daoConfigMap.get(DrinkRemindDao.class).clone();
        drinkRemindDaoConfig.initIdentityScope(type);

        medicineInfoDaoConfig = daoConfigMap.get(MedicineInfoDao.class).clone();
        medicineInfoDaoConfig.initIdentityScope(type);

        menstrualCycleInfoDaoConfig = daoConfigMap.get(MenstrualCycleInfoDao.class).clone();
        menstrualCycleInfoDaoConfig.initIdentityScope(type);

        messageNoticeDaoConfig = daoConfigMap.get(MessageNoticeDao.class).clone();
        messageNoticeDaoConfig.initIdentityScope(type);

        sedentaryRemindDaoConfig = daoConfigMap.get(SedentaryRemindDao.class).clone();
        sedentaryRemindDaoConfig.initIdentityScope(type);

        sportSettingDaoConfig = daoConfigMap.get(SportSettingDao.class).clone();
        sportSettingDaoConfig.initIdentityScope(type);

        targetInfoDaoConfig = daoConfigMap.get(TargetInfoDao.class).clone();
        targetInfoDaoConfig.initIdentityScope(type);

        unitSettingDaoConfig = daoConfigMap.get(UnitSettingDao.class).clone();
        unitSettingDaoConfig.initIdentityScope(type);

        chatMessageInfoDaoConfig = daoConfigMap.get(ChatMessageInfoDao.class).clone();
        chatMessageInfoDaoConfig.initIdentityScope(type);

        heartRateInfoDaoConfig = daoConfigMap.get(HeartRateInfoDao.class).clone();
        heartRateInfoDaoConfig.initIdentityScope(type);

        heartRateRecordDaoConfig = daoConfigMap.get(HeartRateRecordDao.class).clone();
        heartRateRecordDaoConfig.initIdentityScope(type);

        hRVInfoDaoConfig = daoConfigMap.get(HRVInfoDao.class).clone();
        hRVInfoDaoConfig.initIdentityScope(type);

        hRVRecordDaoConfig = daoConfigMap.get(HRVRecordDao.class).clone();
        hRVRecordDaoConfig.initIdentityScope(type);

        bloodOxygenInfoDaoConfig = daoConfigMap.get(BloodOxygenInfoDao.class).clone();
        bloodOxygenInfoDaoConfig.initIdentityScope(type);

        bloodOxygenRecordDaoConfig = daoConfigMap.get(BloodOxygenRecordDao.class).clone();
        bloodOxygenRecordDaoConfig.initIdentityScope(type);

        bloodPressureInfoDaoConfig = daoConfigMap.get(BloodPressureInfoDao.class).clone();
        bloodPressureInfoDaoConfig.initIdentityScope(type);

        bloodPressureRecordDaoConfig = daoConfigMap.get(BloodPressureRecordDao.class).clone();
        bloodPressureRecordDaoConfig.initIdentityScope(type);

        sleepInfoDaoConfig = daoConfigMap.get(SleepInfoDao.class).clone();
        sleepInfoDaoConfig.initIdentityScope(type);

        sleepRecordDaoConfig = daoConfigMap.get(SleepRecordDao.class).clone();
        sleepRecordDaoConfig.initIdentityScope(type);

        sportDetailsDaoConfig = daoConfigMap.get(SportDetailsDao.class).clone();
        sportDetailsDaoConfig.initIdentityScope(type);

        sportModeInfoDaoConfig = daoConfigMap.get(SportModeInfoDao.class).clone();
        sportModeInfoDaoConfig.initIdentityScope(type);

        sportRecordDaoConfig = daoConfigMap.get(SportRecordDao.class).clone();
        sportRecordDaoConfig.initIdentityScope(type);

        bloodSugarInfoDaoConfig = daoConfigMap.get(BloodSugarInfoDao.class).clone();
        bloodSugarInfoDaoConfig.initIdentityScope(type);

        bloodSugarRecordDaoConfig = daoConfigMap.get(BloodSugarRecordDao.class).clone();
        bloodSugarRecordDaoConfig.initIdentityScope(type);

        bloodSugarReferenceDaoConfig = daoConfigMap.get(BloodSugarReferenceDao.class).clone();
        bloodSugarReferenceDaoConfig.initIdentityScope(type);

        bloodSugarStandardDaoConfig = daoConfigMap.get(BloodSugarStandardDao.class).clone();
        bloodSugarStandardDaoConfig.initIdentityScope(type);

        tempInfoDaoConfig = daoConfigMap.get(TempInfoDao.class).clone();
        tempInfoDaoConfig.initIdentityScope(type);

        tempRecordDaoConfig = daoConfigMap.get(TempRecordDao.class).clone();
        tempRecordDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // Runs only after every config has its scope. Each DAO receives its own config copy and a
        // reference back to this session, so the cache cleared later by clearIdentityScopes is the
        // one this DAO reads and fills.
        appVersionInfoDao = new AppVersionInfoDao(appVersionInfoDaoConfig, this);
        alarmInfoDao = new AlarmInfoDao(alarmInfoDaoConfig, this);
        deviceSettingDao = new DeviceSettingDao(deviceSettingDaoConfig, this);
        dialInfoDao = new DialInfoDao(dialInfoDaoConfig, this);
        drinkRemindDao = new DrinkRemindDao(drinkRemindDaoConfig, this);
        medicineInfoDao = new MedicineInfoDao(medicineInfoDaoConfig, this);
        menstrualCycleInfoDao = new MenstrualCycleInfoDao(menstrualCycleInfoDaoConfig, this);
        messageNoticeDao = new MessageNoticeDao(messageNoticeDaoConfig, this);
        sedentaryRemindDao = new SedentaryRemindDao(sedentaryRemindDaoConfig, this);
        sportSettingDao = new SportSettingDao(sportSettingDaoConfig, this);
        targetInfoDao = new TargetInfoDao(targetInfoDaoConfig, this);
        unitSettingDao = new UnitSettingDao(unitSettingDaoConfig, this);
        chatMessageInfoDao = new ChatMessageInfoDao(chatMessageInfoDaoConfig, this);
        heartRateInfoDao = new HeartRateInfoDao(heartRateInfoDaoConfig, this);
        heartRateRecordDao = new HeartRateRecordDao(heartRateRecordDaoConfig, this);
        hRVInfoDao = new HRVInfoDao(hRVInfoDaoConfig, this);
        hRVRecordDao = new HRVRecordDao(hRVRecordDaoConfig, this);
        bloodOxygenInfoDao = new BloodOxygenInfoDao(bloodOxygenInfoDaoConfig, this);
        bloodOxygenRecordDao = new BloodOxygenRecordDao(bloodOxygenRecordDaoConfig, this);
        bloodPressureInfoDao = new BloodPressureInfoDao(bloodPressureInfoDaoConfig, this);
        bloodPressureRecordDao = new BloodPressureRecordDao(bloodPressureRecordDaoConfig, this);
        sleepInfoDao = new SleepInfoDao(sleepInfoDaoConfig, this);
        sleepRecordDao = new SleepRecordDao(sleepRecordDaoConfig, this);
        sportDetailsDao = new SportDetailsDao(sportDetailsDaoConfig, this);
        sportModeInfoDao = new SportModeInfoDao(sportModeInfoDaoConfig, this);
        sportRecordDao = new SportRecordDao(sportRecordDaoConfig, this);
        bloodSugarInfoDao = new BloodSugarInfoDao(bloodSugarInfoDaoConfig, this);
        bloodSugarRecordDao = new BloodSugarRecordDao(bloodSugarRecordDaoConfig, this);
        bloodSugarReferenceDao = new BloodSugarReferenceDao(bloodSugarReferenceDaoConfig, this);
        bloodSugarStandardDao = new BloodSugarStandardDao(bloodSugarStandardDaoConfig, this);
        tempInfoDao = new TempInfoDao(tempInfoDaoConfig, this);
        tempRecordDao = new TempRecordDao(tempRecordDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Maps each entity class to its DAO so generic session calls can dispatch by the runtime
        // class of the object given. Example: passing a SleepInfo instance to the session's insert
        // finds sleepInfoDao through this table. The table is a map, so registering a class twice
        // would replace the earlier entry; each class appears exactly once here.
        registerDao(AppVersionInfo.class, appVersionInfoDao);
        registerDao(AlarmInfo.class, alarmInfoDao);
        registerDao(DeviceSetting.class, deviceSettingDao);
        registerDao(DialInfo.class, dialInfoDao);
        registerDao(DrinkRemind.class, drinkRemindDao);
        registerDao(MedicineInfo.class, medicineInfoDao);
        registerDao(MenstrualCycleInfo.class, menstrualCycleInfoDao);
        registerDao(MessageNotice.class, messageNoticeDao);
        registerDao(SedentaryRemind.class, sedentaryRemindDao);
        registerDao(SportSetting.class, sportSettingDao);
        registerDao(TargetInfo.class, targetInfoDao);
        registerDao(UnitSetting.class, unitSettingDao);
        registerDao(ChatMessageInfo.class, chatMessageInfoDao);
        registerDao(HeartRateInfo.class, heartRateInfoDao);
        registerDao(HeartRateRecord.class, heartRateRecordDao);
        registerDao(HRVInfo.class, hRVInfoDao);
        registerDao(HRVRecord.class, hRVRecordDao);
        registerDao(BloodOxygenInfo.class, bloodOxygenInfoDao);
        registerDao(BloodOxygenRecord.class, bloodOxygenRecordDao);
        registerDao(BloodPressureInfo.class, bloodPressureInfoDao);
        registerDao(BloodPressureRecord.class, bloodPressureRecordDao);
        registerDao(SleepInfo.class, sleepInfoDao);
        registerDao(SleepRecord.class, sleepRecordDao);
        registerDao(SportDetails.class, sportDetailsDao);
        registerDao(SportModeInfo.class, sportModeInfoDao);
        registerDao(SportRecord.class, sportRecordDao);
        registerDao(BloodSugarInfo.class, bloodSugarInfoDao);
        registerDao(BloodSugarRecord.class, bloodSugarRecordDao);
        registerDao(BloodSugarReference.class, bloodSugarReferenceDao);
        registerDao(BloodSugarStandard.class, bloodSugarStandardDao);
        registerDao(TempInfo.class, tempInfoDao);
        registerDao(TempRecord.class, tempRecordDao);
        // The last registration; a new entity needs its own line here as well as a config, a DAO
        // and a clear call, or session-level calls for it will fail to find a DAO.
        registerDao(UserInfo.class, userInfoDao);
    }

    /**
     * Returns the DAO built in the constructor without any lookup or creation. The reference never
     * changes, so callers may keep it for as long as they keep this session.
     */
    public SleepInfoDao getSleepInfoDao() {
        return sleepInfoDao;
    }

    public SleepRecordDao getSleepRecordDao() {
        return sleepRecordDao;
    }

    public SportDetailsDao getSportDetailsDao() {
        return sportDetailsDao;
    }

    public SportModeInfoDao getSportModeInfoDao() {
        return sportModeInfoDao;
    }

    /**
     * This is the very instance registered for SportRecord above, so work done through it and
     * through generic session calls on SportRecord objects shares one cache when a scope exists.
     */
    public SportRecordDao getSportRecordDao() {
        return sportRecordDao;
    }

    public SportSettingDao getSportSettingDao() {
        return sportSettingDao;
    }

    public TargetInfoDao getTargetInfoDao() {
        return targetInfoDao;
    }

    public TempInfoDao getTempInfoDao() {
        return tempInfoDao;
    }

    public TempRecordDao getTempRecordDao() {
        return tempRecordDao;
    }

    public UnitSettingDao getUnitSettingDao() {
        return unitSettingDao;
    }

    /**
     * Same contract as the other getters: a final field set once in the constructor, never null
     * once the constructor has returned.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    /** Same as clearIdentityScopes: empties every entity cache of this session. */
    public void clear() {
        // Delegates instead of repeating the list, so both method names clear exactly the same set
        // of caches and stay in step when an entity is added.
        clearIdentityScopes();
    }

    /**
     * Drops cached entity objects for all 33 tables while leaving the database rows untouched.
     * After this, loading a row that was cached before yields a fresh object rather than the
     * earlier instance, so objects held from before will not reflect later loads. For a session
     * built with IdentityScopeType.None each call here finds no scope and does nothing.
     */
    public void clearIdentityScopes() {
        // Order does not matter; each call affects only its own table's cache and none depends on
        // another.
        appVersionInfoDaoConfig.clearIdentityScope();
        alarmInfoDaoConfig.clearIdentityScope();
        deviceSettingDaoConfig.clearIdentityScope();
        dialInfoDaoConfig.clearIdentityScope();
        drinkRemindDaoConfig.clearIdentityScope();
        medicineInfoDaoConfig.clearIdentityScope();
        menstrualCycleInfoDaoConfig.clearIdentityScope();
        messageNoticeDaoConfig.clearIdentityScope();
        sedentaryRemindDaoConfig.clearIdentityScope();
        sportSettingDaoConfig.clearIdentityScope();
        targetInfoDaoConfig.clearIdentityScope();
        unitSettingDaoConfig.clearIdentityScope();
        chatMessageInfoDaoConfig.clearIdentityScope();
        heartRateInfoDaoConfig.clearIdentityScope();
        heartRateRecordDaoConfig.clearIdentityScope();
        hRVInfoDaoConfig.clearIdentityScope();
        hRVRecordDaoConfig.clearIdentityScope();
        bloodOxygenInfoDaoConfig.clearIdentityScope();
        bloodOxygenRecordDaoConfig.clearIdentityScope();
        bloodPressureInfoDaoConfig.clearIdentityScope();
        bloodPressureRecordDaoConfig.clearIdentityScope();
        sleepInfoDaoConfig.clearIdentityScope();
        sleepRecordDaoConfig.clearIdentityScope();
        sportDetailsDaoConfig.clearIdentityScope();
        sportModeInfoDaoConfig.clearIdentityScope();
        sportRecordDaoConfig.clearIdentityScope();
        bloodSugarInfoDaoConfig.clearIdentityScope();
        bloodSugarRecordDaoConfig.clearIdentityScope();
        bloodSugarReferenceDaoConfig.clearIdentityScope();
        bloodSugarStandardDaoConfig.clearIdentityScope();
        tempInfoDaoConfig.clearIdentityScope();
        tempRecordDaoConfig.clearIdentityScope();
        // A config created in the constructor but left off this list would keep its cached objects
        // after a clear, so every config field needs a matching line here.
        userInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Same as every getter: it hands back the final field assigned in the constructor, so repeated
     * calls return one identical object.
     */
    public AlarmInfoDao getAlarmInfoDao() {
        return alarmInfoDao;
    }

    public AppVersionInfoDao getAppVersionInfoDao() {
        return appVersionInfoDao;
    }

    public BloodOxygenInfoDao getBloodOxygenInfoDao() {
        return bloodOxygenInfoDao;
    }

    public BloodOxygenRecordDao getBloodOxygenRecordDao() {
        return bloodOxygenRecordDao;
    }

    public BloodPressureInfoDao getBloodPressureInfoDao() {
        return bloodPressureInfoDao;
    }

    public BloodPressureRecordDao getBloodPressureRecordDao() {
        return bloodPressureRecordDao;
    }

    /**
     * Returns the DAO for BloodSugarInfo. The four blood-sugar DAOs each have their own config
     * copy and cache, so clearing or loading through one has no effect on the others.
     */
    public BloodSugarInfoDao getBloodSugarInfoDao() {
        return bloodSugarInfoDao;
    }

    public BloodSugarRecordDao getBloodSugarRecordDao() {
        return bloodSugarRecordDao;
    }

    public BloodSugarReferenceDao getBloodSugarReferenceDao() {
        return bloodSugarReferenceDao;
    }

    public BloodSugarStandardDao getBloodSugarStandardDao() {
        return bloodSugarStandardDao;
    }

    public ChatMessageInfoDao getChatMessageInfoDao() {
        return chatMessageInfoDao;
    }

    public DeviceSettingDao getDeviceSettingDao() {
        return deviceSettingDao;
    }

    public DialInfoDao getDialInfoDao() {
        return dialInfoDao;
    }

    public DrinkRemindDao getDrinkRemindDao() {
        return drinkRemindDao;
    }

    /**
     * The getter name uses HRV while the field is hRVInfoDao; both refer to the one instance
     * registered for HRVInfo in the constructor.
     */
    public HRVInfoDao getHRVInfoDao() {
        return hRVInfoDao;
    }

    public HRVRecordDao getHRVRecordDao() {
        return hRVRecordDao;
    }

    public HeartRateInfoDao getHeartRateInfoDao() {
        return heartRateInfoDao;
    }

    public HeartRateRecordDao getHeartRateRecordDao() {
        return heartRateRecordDao;
    }

    /**
     * Returns the DAO registered for MedicineInfo; any entity it loads is cached in
     * medicineInfoDaoConfig's scope until clearIdentityScopes runs.
     */
    public MedicineInfoDao getMedicineInfoDao() {
        return medicineInfoDao;
    }

    public MenstrualCycleInfoDao getMenstrualCycleInfoDao() {
        return menstrualCycleInfoDao;
    }

    public MessageNoticeDao getMessageNoticeDao() {
        return messageNoticeDao;
    }

    /**
     * Last of the getters. The class has one getter per DAO field, so a new entity needs a config
     * field, a DAO field, both constructor steps, a registration, a clear call and a getter.
     */
    public SedentaryRemindDao getSedentaryRemindDao() {
        return sedentaryRemindDao;
    }
}
