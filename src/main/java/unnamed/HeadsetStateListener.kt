/*
 * Callbacks for Bluetooth headset changes and for a headset becoming unavailable.
 */
package unnamed

interface HeadsetStateListener {
    /**
     * 蓝牙耳机设备变化回调
     * */
    fun onBluetoothHeadsetStateChanged(audioDeviceType: String? = null)

    /**
     * 耳机变化监听
     * */
    fun onHeadsetUnavailable()
}
