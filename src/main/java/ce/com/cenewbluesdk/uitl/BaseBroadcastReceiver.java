package ce.com.cenewbluesdk.uitl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * A receiver that names its own filter, so it can register and unregister itself.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    public abstract IntentFilter createIntentFilter();

    public void register(Context context) {
        context.registerReceiver(this, createIntentFilter());
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Lg.e("unregister a receiver that was not registered");
        }
    }
}
