package com.yh.vfit.data;

import com.yh.vfit.data.greendao.BloodSugarReferenceDao;
import com.yh.vfit.data.greendao.BloodSugarStandardDao;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.entity.health.sugar.BloodSugarReference;
import com.yh.vfit.entity.health.sugar.BloodSugarStandard;
import com.yh.vfit.manager.GreenDaoManager;

import java.util.List;

/**
 * Holds blood-sugar references, kept as one row per dataType and referenceType pair by
 * saveReferences, and the blood-sugar standards.
 */
public class BloodSugarReferenceData {
    private DaoSession                 daoSession;
    private BloodSugarReferenceDao     bloodSugarReferenceDao;
    private BloodSugarStandardDao      bloodSugarStandardDao;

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

    /**
     * Returns the one LazyHolder instance, built once on first call under the JVM's
     * class-initialisation guarantee.
     */
    public static BloodSugarReferenceData getInstance() {
        return BloodSugarReferenceData.LazyHolder.get();
    }

    /**
     * Clears the session so the match comes from the database, not from a cached entity.
     */
    public BloodSugarReference getReference(int dataType, int referenceType){
        daoSession.clear();
        return bloodSugarReferenceDao.G().q(
                BloodSugarReferenceDao.Properties.DataType.a(dataType),
                BloodSugarReferenceDao.Properties.ReferenceType.a(referenceType)).p();
    }

    public List<BloodSugarReference> getReferencesByDataType(int dataType){
        daoSession.clear();
        return bloodSugarReferenceDao.G().q(BloodSugarReferenceDao.Properties.DataType.a(dataType)).k();
    }

    public List<BloodSugarReference> getAllReferences(){
        daoSession.clear();
        return bloodSugarReferenceDao.G().k();
    }

    public List<BloodSugarReference> getReferencesByReferenceType(int referenceType){
        daoSession.clear();
        return bloodSugarReferenceDao.G().q(BloodSugarReferenceDao.Properties.ReferenceType.a(referenceType)).k();
    }

    public List<BloodSugarStandard> getAllStandards(){
        daoSession.clear();
        return bloodSugarStandardDao.G().k();
    }

    public BloodSugarStandard getStandardAtTime(int totalMinute){
        return bloodSugarStandardDao.G().q(
                BloodSugarStandardDao.Properties.StartTime.e(totalMinute),
                BloodSugarStandardDao.Properties.EndTime.b(totalMinute)).p();
    }

    public BloodSugarStandard getStandardByReferenceType(int referenceType){
        daoSession.clear();
        return bloodSugarStandardDao.G().q(BloodSugarStandardDao.Properties.ReferenceType.a(referenceType)).p();
    }

    /**
     * Works per item: a dataType and referenceType pair already stored is updated in place, and
     * any other pair is inserted. An empty list changes nothing.
     */
    public void  saveReferences(List<BloodSugarReference> references) {
        daoSession.clear();
        for (BloodSugarReference reference : references) {
            // Each lookup reads the database again, so a pair that appears twice in the list is
            // inserted once and then updated.
            BloodSugarReference oldRef = getReference(reference.getDataType(), reference.getReferenceType());

            if(oldRef == null) {
                bloodSugarReferenceDao.insert(reference);
            } else {
                // Copying the stored id makes the update target the existing row for this pair.
                reference.setId(oldRef.getId());
                bloodSugarReferenceDao.update(reference);
            }
        }
    }

    public void  saveStandards(List<BloodSugarStandard> standards) {
        daoSession.clear();
        bloodSugarStandardDao.L(standards);
    }

    public void deleteStandards(List<BloodSugarStandard> standards) {
        daoSession.clear();
        bloodSugarStandardDao.s(standards);
    }
}
