package ce.com.cenewbluesdk.proxy;

import android.content.Context;

/**
 * Holds the one CEDevK6Proxy of the process. init (or the first getInstance with a context)
 * creates it; later calls keep it.
 */
public class BleFactory {
    private static BleFactory instance;
    private final CEDevK6Proxy k6Proxy;

    private BleFactory(Context context) {
        k6Proxy = new CEDevK6Proxy(context.getApplicationContext());
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BleFactory(context);
        }
    }

    public static synchronized BleFactory getInstance(Context context) {
        init(context);
        return instance;
    }

    public static synchronized BleFactory getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BleFactory.init(context) was not called");
        }
        return instance;
    }

    public CEDevK6Proxy getK6Proxy() {
        return k6Proxy;
    }
}
