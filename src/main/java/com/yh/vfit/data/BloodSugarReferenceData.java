/*
 * Keeps blood sugar reference rows, keyed by data type and reference type, and standard rows that
 * cover minute-of-day ranges. Most lookups clear the session cache first. saveReferences upserts
 * one row at a time by its two keys, while standards are saved and either kind is deleted as whole
 * lists, each in one transaction.
 */
package com.yh.vfit.data;

import com.yh.vfit.data.greendao.BloodSugarReferenceDao;
import com.yh.vfit.data.greendao.BloodSugarStandardDao;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.entity.health.sugar.BloodSugarReference;
import com.yh.vfit.entity.health.sugar.BloodSugarStandard;
import com.yh.vfit.manager.GreenDaoManager;

import java.util.List;

public class BloodSugarReferenceData {
    private DaoSession                 daoSession;
    private BloodSugarReferenceDao     bloodSugarReferenceDao;
    private BloodSugarStandardDao      bloodSugarStandardDao;

    /**
     * Holder idiom: the single instance is built when get() first loads this nested class.
     */
    public static class LazyHolder {
        private static final BloodSugarReferenceData INSTANCE = new BloodSugarReferenceData();

        public static BloodSugarReferenceData get() {
            return INSTANCE;
        }
    }

    public BloodSugarReferenceData() {
        this.daoSession = GreenDaoManager.getInstance().getDaoSession();
        this.bloodSugarReferenceDao = daoSession.getBloodSugarReferenceDao();
        this.bloodSugarStandardDao = daoSession.getBloodSugarStandardDao();
    }

    public static BloodSugarReferenceData getInstance() {
        return BloodSugarReferenceData.LazyHolder.get();
    }

    /**
     * unique() gives null when no row has both types.
     */
    public BloodSugarReference getReference(int dataType, int referenceType){
        daoSession.clear();
        return bloodSugarReferenceDao.queryBuilder().where(
                BloodSugarReferenceDao.Properties.DataType.eq(dataType),
                BloodSugarReferenceDao.Properties.ReferenceType.eq(referenceType)).unique();
    }

    public List<BloodSugarReference> getReferencesByDataType(int dataType){
        daoSession.clear();
        return bloodSugarReferenceDao.queryBuilder().where(BloodSugarReferenceDao.Properties.DataType.eq(dataType)).list();
    }

    public List<BloodSugarReference> getAllReferences(){
        daoSession.clear();
        return bloodSugarReferenceDao.queryBuilder().list();
    }

    public List<BloodSugarReference> getReferencesByReferenceType(int referenceType){
        daoSession.clear();
        return bloodSugarReferenceDao.queryBuilder().where(BloodSugarReferenceDao.Properties.ReferenceType.eq(referenceType)).list();
    }

    public List<BloodSugarStandard> getAllStandards(){
        daoSession.clear();
        return bloodSugarStandardDao.queryBuilder().list();
    }

    public BloodSugarStandard getStandardAtTime(int totalMinute){
        // Start is inclusive and end exclusive, in minutes: totalMinute 480 matches a row starting
        // at 480 but not one ending at 480. Unlike the other lookups, this one does not clear the
        // session cache first.
        return bloodSugarStandardDao.queryBuilder().where(
                BloodSugarStandardDao.Properties.StartTime.le(totalMinute),
                BloodSugarStandardDao.Properties.EndTime.gt(totalMinute)).unique();
    }

    public BloodSugarStandard getStandardByReferenceType(int referenceType){
        daoSession.clear();
        return bloodSugarStandardDao.queryBuilder().where(BloodSugarStandardDao.Properties.ReferenceType.eq(referenceType)).unique();
    }

    public void  saveReferences(List<BloodSugarReference> references) {
        daoSession.clear();
        for (BloodSugarReference reference : references) {
            // Each lookup clears the cache. An existing row's id is then copied onto the incoming
            // object, so update overwrites that row rather than adding a second row with the same
            // pair.
            BloodSugarReference oldRef = getReference(reference.getDataType(), reference.getReferenceType());

            if(oldRef == null) {
                bloodSugarReferenceDao.insert(reference);
            } else {
                reference.setId(oldRef.getId());
                bloodSugarReferenceDao.update(reference);
            }
        }
    }

    public void  saveStandards(List<BloodSugarStandard> standards) {
        daoSession.clear();
        // saveInTx updates standards that already carry a key and inserts the rest, all in one
        // transaction.
        bloodSugarStandardDao.saveInTx(standards);
    }

    public void deleteReferences(List<BloodSugarReference> references) {
        daoSession.clear();
        // Removes each listed entity by its key, in one transaction.
        bloodSugarReferenceDao.deleteInTx(references);
    }

    public void deleteStandards(List<BloodSugarStandard> standards) {
        daoSession.clear();
        bloodSugarStandardDao.deleteInTx(standards);
    }
}
