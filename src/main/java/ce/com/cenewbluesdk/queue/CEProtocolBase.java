package ce.com.cenewbluesdk.queue;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.QueueSendData;

import java.util.HashMap;

/**
 * A frame format: turns a message into packets (getSendData, one packet per current index) and
 * packets back into messages (Analysis). Messages being assembled wait in dataHashMap, keyed by
 * data type.
 */
public abstract class CEProtocolBase {

    protected HashMap<Integer, CEDevData> dataHashMap = new HashMap<>();

    public abstract QueueSendData getSendData(CEDevData in);

    /**
     * Feeds one received packet. Returns the message once its last packet is in, else null.
     */
    public abstract CEDevData Analysis(byte[] indata);

    public abstract void removeMapData(Integer dateTypeKey);

    public abstract byte[] convertACK(byte inData);
}
