// Stand-in for the GDT (Tencent ads) SDK, which is not served here. No ad network can be reached
// from this machine, so starting the SDK always reports an error to the listener.
package gdt;

import android.content.Context;

public final class GDTAdSdk {

    private GDTAdSdk() {
    }

    public static void start(Context context, String appId, LoadListener listener) {
        listener.onError();
    }
}
