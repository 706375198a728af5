/*
 * Wraps a game-state payload in K6_DATA_TYPE_GAME_STATE and sends it to the proxy. Unlike most
 * handlers in this package, the class is not final, so it can be subclassed.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GAME_STATE;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 发送或接收游戏状态的数据 TYPE_GAME_STATUS = 0x98
 */

public class ProcessDATA_TYPE_GAME_STATE extends BaseK6AnalysiDevData<K6_DATA_TYPE_GAME_STATE> {

    public ProcessDATA_TYPE_GAME_STATE(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        // 152 is the decimal form of the 0x98 code in the class comment. The message tag says
        // STATUS, while the entity is named STATE.
        addDataType(152);
        setDataTypeStr("RCVD_DATA_TYPE_GAME_STATUS");
    }

    @Override
    protected K6_DATA_TYPE_GAME_STATE realProcess(byte[] datas) {

        return new K6_DATA_TYPE_GAME_STATE(datas);
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_GAME_STATE res) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_GAME_STATE res) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), res));
        return false;
    }

}
