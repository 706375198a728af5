/*
 * Fans each decoded device packet out to a fixed set of per-data-type processors, each built
 * around the same CEDevK6Proxy. The constructor fills the list once. process hands every incoming
 * CEDevData to every processor in list order, and each processor decides for itself what to do
 * with it. Callers attach result listeners, or look up a processor, by its data type string, which
 * is matched through isMyStr.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.IK6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;

import java.util.ArrayList;
import java.util.List;

public class K6AnalysiDevRcvDataManager implements IK6AnalysiDevRcvDataManager {
    /**
     * Processors in dispatch order. The constructor replaces this initial empty list with its own
     * list, and nothing shown adds to or removes from it afterwards.
     */
    List<BaseK6AnalysiDevData> allProcess = new ArrayList();

    public K6AnalysiDevRcvDataManager(CEDevK6Proxy ceDevK6Proxy) {
        List<BaseK6AnalysiDevData> allinfos = new ArrayList<>();
        allinfos.add(new ProcessDATA_TYPE_ALARM(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_APP_SPORT(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_BATTERY_INFO(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_NEW_DEVICE(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_NEW_PID(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_CALL_CONTROL_TO_APP(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_DEVINFO(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_DRINK_ALARM(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_TEMPERATURE_SETTING(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_SOS_NUMBER_CONFIG(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_FIND_PHONE(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_FORGET_DISTURB(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_HAND_RISE_SWITCH(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_HEART_EXERCISE(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_HEART_HISTORY(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_HEART_REAL(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_HEART_AUTO_SWITCH(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_MESSAGE_DISPLAY(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_MIX_SPORT(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_OTA_DATA(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_OTA_STATUS(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_PHOTOGRAPH_ONOFF (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_REAL_BP (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_SITTING_REMIND(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_SLEEP(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_SPORT(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_TARGET_ALARM(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_TIME(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_UNIT_SETTING(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_REAL_O2(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_REAL_SUGAR(ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_REAL_ECG(ceDevK6Proxy));
        allinfos.add(new ProcessRCVD_BLUE_CONNECT_STATE_CHANGE(ceDevK6Proxy));
        allinfos.add(new PROCESSDATA_TYPE_MUSIC_CONTROL (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_HR_CONTROL  (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_WATCH_FACE_SYNC  (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_WATCH_FACE_INFO  (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_FUNCTION_CONTROL  (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_WOMAN_STAGE_INFO  (ceDevK6Proxy));
        allinfos.add(new ProcessData_TYPE_MAC_BT  (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_TEMPERATURE   (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_FACTORY_DATA   (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_AIR_PRESSURE_ALTITUDE   (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_MEDICINE  (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_HRV  (ceDevK6Proxy));

        allinfos.add(new ProcessDATA_TYPE_REAL_URIC_ACID   (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_REAL_BLOOD_FAT   (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_REAL_BODY_FAT   (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_GAME_STATE   (ceDevK6Proxy));
        allinfos.add(new ProcessDATA_TYPE_GAME_DATA   (ceDevK6Proxy));

        // allProcess now points at the same list object, so the DEV_SYNC processor added on the
        // next line is still included, and it sits last, after all the others.
        allProcess = allinfos;
        // This is the only processor also given the manager itself, so it can reach the other
        // processors through this object.
        allinfos.add(new ProcessDATA_TYPE_DEV_SYNC(ceDevK6Proxy, this));
    }

    @Override
    public void process(CEDevData ceDevData) {
        // If there are no processors, there is nothing to dispatch to, so an empty list returns
        // early.
        if (allProcess == null || allProcess.size() == 0) {
            return;
        }
        // Dispatch is not exclusive. Each processor sees every packet, and a processor's work
        // happens before the next one in list order gets the packet.
        for (BaseK6AnalysiDevData thisPro : allProcess) {
            thisPro.process(ceDevData);
        }
    }

    @Override
    public <M> void addBleDataResultListner(String dataTypeStr, K6BleDataResult<M> k6BleDataResult) {
        // The listener goes to every processor whose isMyStr accepts dataTypeStr, not just the
        // first one. If none match, nothing is registered and no error is raised.
        for (BaseK6AnalysiDevData thisPro : allProcess) {
            if (thisPro.isMyStr(dataTypeStr)) {
                thisPro.setMK6BleDataResult(k6BleDataResult);
            }
        }
    }

    public BaseK6AnalysiDevData getResultListnerByDataTypeStr(String dataTypeStr) {
        // Unlike addBleDataResultListner, this stops at the first processor that matches in list
        // order. It returns null when no processor accepts the string.
        for (BaseK6AnalysiDevData thisPro : allProcess) {
            if (thisPro.isMyStr(dataTypeStr)) {
                return thisPro;
            }
        }
        return null;
    }
}
