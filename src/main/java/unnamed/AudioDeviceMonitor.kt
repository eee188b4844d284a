/*
 * Reports headset, earpiece and speaker output changes to one listener, using the platform audio
 * device callback. Once addListener stores the listener, it registers this object with
 * AudioManager so that added and removed devices arrive on the given Handler. Each event converts
 * AudioDeviceInfo entries with toAudioDevice and forwards only the ones it recognises. addDevice
 * does not use the callback and only checks the current outputs with matchesDevice.
 */
package unnamed

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.support.annotation.RequiresApi

/**
 * 耳机插拔监听
 *
 * @see AudioDeviceCallback
 * */
@RequiresApi(Build.VERSION_CODES.M)
class AudioDeviceMonitor(
    private val audioManager: AudioManager, private val handler: Handler
) : AudioDeviceCallback(), AudioDeviceController {
    /**
     * The single receiver of device events; a later addListener call replaces it.
     */
    var listener: AudioDeviceController.AudioDeviceListener? = null
        private set


    /**
     * Only queries the connected outputs and changes nothing; for example, a WiredHeadset request
     * returns true while a TYPE_WIRED_HEADPHONES output is present.
     */
    override fun addDevice(audioDevice: AudioDevice): Boolean {
        val exist = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.matchesDevice(audioDevice)
        }
        return exist
    }

    override fun addListener(listener: AudioDeviceController.AudioDeviceListener): Boolean {
        this.listener = listener
        // Callbacks run on the supplied handler's thread, and this method reports true on every
        // call.
        audioManager.registerAudioDeviceCallback(this, handler)
        return true
    }

    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
        super.onAudioDevicesAdded(addedDevices)
        // Device types that toAudioDevice leaves unmapped become null and are dropped, so the
        // listener never hears about them.
        addedDevices?.mapNotNull { it.toAudioDevice() }
            ?.let { it.asIterable() }
            ?.forEach { audioDevice ->
                listener?.onDeviceAdded(audioDevice)
            }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
        super.onAudioDevicesRemoved(removedDevices)
        // Removals are filtered the same way as additions, so the listener only receives the four
        // AudioDevice kinds.
        removedDevices?.mapNotNull { it.toAudioDevice() }
            ?.let { it.asIterable() }
            ?.forEach { audioDevice ->
                listener?.onDeviceRemoved(audioDevice)
            }
    }

    /**
     * [AudioDeviceInfo]转[AudioDevice]
     * */
    fun AudioDeviceInfo.toAudioDevice(): AudioDevice? = when (type) {
        // SCO and A2DP both map to one BluetoothHeadset that carries the product name.
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> AudioDevice.BluetoothHeadset(
            productName.toString()
        )

        // A USB headset is reported as a WiredHeadset here, with no API level check.
        AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_USB_HEADSET -> AudioDevice.WiredHeadset()
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> AudioDevice.Earpiece()
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> AudioDevice.Speakerphone()

        else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (type == AudioDeviceInfo.TYPE_BLE_SPEAKER || type == AudioDeviceInfo.TYPE_BLE_HEADSET)) {
            // The BLE types exist only from API 31 (S), so they are compared only after the SDK
            // check.
            AudioDevice.BluetoothHeadset(productName.toString())
        } else {
            // Any other type, such as HDMI, yields null.
            null
        }
    }

    /**
     * [AudioDeviceInfo]和[AudioDevice]是否匹配
     *
     * @return true 已匹配，false 不匹配
     * */
    fun AudioDeviceInfo.matchesDevice(audioDevice: AudioDevice) = when (audioDevice) {
        is AudioDevice.BluetoothHeadset -> when (type) {
            // The product name is ignored, so any Bluetooth output of these types matches.
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> true
            else -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (type == AudioDeviceInfo.TYPE_BLE_SPEAKER || type == AudioDeviceInfo.TYPE_BLE_HEADSET)
        }

        is AudioDevice.Earpiece -> type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
        is AudioDevice.Speakerphone -> type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
        is AudioDevice.WiredHeadset -> when (type) {
            // USB headsets count as wired only from API 26 (O).
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> true
            else -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && type == AudioDeviceInfo.TYPE_USB_HEADSET
        }
    }
}
