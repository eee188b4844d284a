/*
 * Contract for reading a BluetoothDeviceResult from an Intent, returning null when none is parsed.
 */
package unnamed

import android.content.Intent

interface IntentConverter {
    fun parseIntent(intent: Intent): BluetoothDeviceResult?
}
