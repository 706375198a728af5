// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which no registry serves: a view-less fragment that asks the system for permissions and hands the answers to a callback.
package com.tbruyelle.rxpermissions2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Deque;

public class RxPermissionsFragment extends Fragment {

    static final String TAG = "RxPermissionsStandIn";
    private static final int REQUEST_CODE = 42;

    interface ResultCallback {
        void onResult(String[] permissions, int[] grantResults, boolean[] rationale);
    }

    /** Requests wait here in order; the system answers one at a time. */
    private final Deque<ResultCallback> pending = new ArrayDeque<>();

    void request(String[] permissions, ResultCallback callback) {
        pending.addLast(callback);
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pending.isEmpty()) {
            return;
        }
        boolean[] rationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            rationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        pending.removeFirst().onResult(permissions, grantResults, rationale);
    }
}
