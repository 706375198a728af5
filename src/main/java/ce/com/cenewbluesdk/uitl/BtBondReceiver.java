package ce.com.cenewbluesdk.uitl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hands a classic-Bluetooth pairing request to onPairingRequest with its variant and key.
 */
public abstract class BtBondReceiver extends BaseBroadcastReceiver {

    @Override
    public IntentFilter createIntentFilter() {
        return new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(intent.getAction())) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int variant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, -1);
            int key = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, -1);
            if (device != null) onPairingRequest(device, variant, key);
        }
    }

    protected abstract void onPairingRequest(BluetoothDevice device, int pairingVariant, int pairingKey);
}
