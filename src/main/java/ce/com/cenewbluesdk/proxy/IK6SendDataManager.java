package ce.com.cenewbluesdk.proxy;

/**
 * Sends structs to the watch; a listener added under a send name gets the ACK status of each send
 * of that name.
 */
public interface IK6SendDataManager {

    <M> void addSendDataResultListner(String sendTypeStr, K6BleDataResult<M> k6BleDataResult);
}
