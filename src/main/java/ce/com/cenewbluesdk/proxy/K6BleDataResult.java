package ce.com.cenewbluesdk.proxy;

/**
 * Called with the parsed result of a received data type, or with the ACK status of a sent one.
 * Returning true means the result is handled and is not forwarded further.
 */
public interface K6BleDataResult<M> {
    boolean bleDataResult(M result);
}
