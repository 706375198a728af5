/*
 * Wraps a game-data payload in K6_DATA_TYPE_GAME_DATA and sends it to the proxy tagged
 * RCVD_DATA_TYPE_GAME_DATA.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GAME_DATA;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 发送或接收游戏数据 TYPE_GAME_DATA = 0x26
 */

public class ProcessDATA_TYPE_GAME_DATA  extends BaseK6AnalysiDevData<K6_DATA_TYPE_GAME_DATA>{

    public ProcessDATA_TYPE_GAME_DATA(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        // 38 is the decimal form of the 0x26 code in the class comment.
        addDataType(38);
        setDataTypeStr("RCVD_DATA_TYPE_GAME_DATA");
    }

    @Override
    protected K6_DATA_TYPE_GAME_DATA realProcess(byte[] datas) {

        // The whole payload goes straight to the entity constructor, with no length check or
        // logging here.
        return new K6_DATA_TYPE_GAME_DATA(datas);
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_GAME_DATA res) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_GAME_DATA res) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), res));
        return false;
    }

}
