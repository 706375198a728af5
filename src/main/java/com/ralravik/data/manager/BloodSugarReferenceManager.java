/*
 * Gives access to stored blood-sugar reference records. The three queries and the count go
 * straight to BloodSugarReferenceDao on the caller's thread, while saveData passes a whole list to
 * a private HandlerThread whose handler saves the records one by one. The constructor runs
 * initManager, which creates the DAO, starts the thread and binds the handler to its looper, so
 * the handler exists before any save is queued.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralravik.data.sql.dao.BloodSugarReferenceDao;
import com.ralravik.data.sql.entity.BloodSugarReference;

import java.util.List;

public class BloodSugarReferenceManager{
    private Handler sqlhandler;
    private HandlerThread sqlhandlerThread;
    BloodSugarReferenceDao bloodSugarReferenceDao;

    public BloodSugarReferenceManager() {
        super();
        initManager();
    }

   public void initManager() {
       bloodSugarReferenceDao = new BloodSugarReferenceDao();
       sqlhandlerThread = new HandlerThread("execute sql");
       sqlhandlerThread.start();
       sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
           @Override
           public void handleMessage(Message msg) {
               // 数据库操作
               List<BloodSugarReference> bloodSugars = (List<BloodSugarReference>) msg.obj;
               for (BloodSugarReference bloodSugar : bloodSugars) {
                   // Only elements whose runtime class is exactly BloodSugarReference are saved,
                   // so subclasses are skipped; a null list in msg.obj would throw on the worker
                   // thread, not in the caller.
                   if (bloodSugar.getClass() == BloodSugarReference.class) {
                       bloodSugarReferenceDao.save(bloodSugar);
                   }
               }
           }
       };
   }
    public List<BloodSugarReference> getDataTime(String userId,String referenceTime){
        return bloodSugarReferenceDao.getDataTime(userId,referenceTime);
    }
    public List<BloodSugarReference> getDataType(String userId,int dataSource){
        return bloodSugarReferenceDao.getDataType(userId,dataSource);
    }
    public List<BloodSugarReference> getReferenceType(String userId,int referenceType){
        return bloodSugarReferenceDao.getReferenceType(userId,referenceType);
    }
    /**
     * Returns how many records the DAO lists for the user, not the records themselves.
     */
    public int getDataAllList(String userId) {
         List<BloodSugarReference> bloodSugars = bloodSugarReferenceDao.getDataAllList(userId);
        return bloodSugars.size();
    }

    /**
     * Queues the list and returns false at once; the saves run later on the worker thread, so the
     * return value says nothing about success.
     */
    public boolean saveData(List<BloodSugarReference> bloodSugars) {
        Message msg = new Message();
        msg.obj = bloodSugars;

        sqlhandler.sendMessage(msg);
        return false;
    }

}
