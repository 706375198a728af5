/*
 * Stores per-device Bluetooth MAC records. Writes are queued to this manager's own "execute sql"
 * thread, while getMac reads on the caller's thread, so a read made right after saveData may not
 * see the queued row yet.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralravik.data.sql.dao.BTMacDao;
import com.ralravik.data.sql.entity.BTMac;

public class BTMacManager {
    BTMacDao btMacDao;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;

    public BTMacManager(){
        initManager();
    }

    public void initManager(){
        this.btMacDao=new BTMacDao();
        this.sqlhandlerThread=new HandlerThread("execute sql");
        this.sqlhandlerThread.start();
        this.sqlhandler=new Handler(this.sqlhandlerThread.getLooper()){
            public void handleMessage(Message msg){
                Object obj=msg.obj;
                // Only objects whose exact class is BTMac are saved; anything else is ignored.
                if(obj.getClass()== BTMac.class){
                    BTMac temp=(BTMac)obj;
                    btMacDao.save(temp);
                }
            }
        };
    }

    public String getMac(String devId){
        // Returns the MAC of the first matching row, or null when the device has none.
        if(btMacDao.getBTMac(devId).size()>0){
            return ((BTMac) btMacDao.getBTMac(devId).get(0)).getMac();
        }
        return null;
    }

    public boolean saveData(BTMac info){
        Message msg=new Message();
        msg.obj=info;
        this.sqlhandler.sendMessage(msg);
        // Always false, since at this point the write has only been queued.
        return false;
    }
}
