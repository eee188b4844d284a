/*
 * Turns an Intent into a BluetoothDeviceWrapper around its EXTRA_DEVICE extra, or returns null
 * when no device is attached.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.content.Intent

class BluetoothIntentParser : IntentConverter {
    override fun parseIntent(intent: Intent): BluetoothDeviceResult? {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return null

        return BluetoothDeviceWrapper(device)
    }
}
