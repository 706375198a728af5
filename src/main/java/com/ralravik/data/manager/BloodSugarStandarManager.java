/*
 * Gives access to stored blood-sugar standard records. Queries go straight to
 * BloodSugarStandardDao on the caller's thread, and saveData posts the whole list to a
 * HandlerThread started in initManager, where each element is saved in list order.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralravik.data.sql.dao.BloodSugarStandardDao;
import com.ralravik.data.sql.entity.BloodSugarStandard;

import java.util.List;

public class BloodSugarStandarManager{
    private Handler sqlhandler;
    private HandlerThread sqlhandlerThread;
    BloodSugarStandardDao bloodSugarStandardDao;

    public BloodSugarStandarManager() {
        super();
        initManager();
    }

   public void initManager() {
       bloodSugarStandardDao = new BloodSugarStandardDao();
       sqlhandlerThread = new HandlerThread("execute sql");
       sqlhandlerThread.start();
       sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
           @Override
           public void handleMessage(Message msg) {
               // 数据库操作
               List<BloodSugarStandard> bloodSugars = (List<BloodSugarStandard>) msg.obj;
               for (BloodSugarStandard bloodSugar : bloodSugars) {
                   // The exact-class test skips subclasses of BloodSugarStandard, and a null list
                   // would throw on the worker thread.
                   if (bloodSugar.getClass() == BloodSugarStandard.class) {
                       bloodSugarStandardDao.save(bloodSugar);
                   }
               }
           }
       };
   }
   public List<BloodSugarStandard> getDataTime(String userId,int timeType){
        return bloodSugarStandardDao.getDataTime(userId,timeType);
    }
    public List<BloodSugarStandard> getDataAll(String userId){
        return bloodSugarStandardDao.getDataAll(userId);
    }
    /**
     * Unlike the other queries, this one takes no user id and filters only by reference type.
     */
    public List<BloodSugarStandard> getDataReferenceType(int referenceType){
        return bloodSugarStandardDao.getDataReferenceType(referenceType);
    }
    /**
     * Returns false right after queuing, before any save has run; callers must not read it as a
     * failed save.
     */
    public boolean saveData(List<BloodSugarStandard> bloodSugarStandards) {
        Message msg = new Message();
        msg.obj = bloodSugarStandards;

        sqlhandler.sendMessage(msg);
        return false;
    }

}
