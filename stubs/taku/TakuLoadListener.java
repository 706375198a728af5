// Stand-in for the Taku (TopOn) ad SDK's splash load listener, which is not served here.
package taku;

public interface TakuLoadListener {

    void onError(int code, String message);

    void success();
}
