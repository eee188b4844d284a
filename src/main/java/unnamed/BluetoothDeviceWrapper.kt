/*
 * Wraps a `BluetoothDevice` to expose a name and a device class as a `BluetoothDeviceResult`, with
 * value equality. The name falls back to "Bluetooth" when the device has none, and the class is
 * null when the device has no bluetooth class.
 */
package unnamed

import android.bluetooth.BluetoothDevice

/**
 * 蓝牙设备包装类
 */
class BluetoothDeviceWrapper(
    /** 原始设备对象 */
    private val device: BluetoothDevice,
    /** 设备全名称 */
    override val name: String = device.name ?: "Bluetooth",
    /** 蓝牙设备类型 */
    override val deviceClass: Int? = device.bluetoothClass?.deviceClass
) : BluetoothDeviceResult {
    /**
     * Two wrappers of the same device are unequal if they were built with different name or class
     * overrides. `hashCode` mixes exactly the same three fields, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BluetoothDeviceWrapper) return false

        if (device != other.device) return false
        if (name != other.name) return false
        if (deviceClass != other.deviceClass) return false

        return true
    }

    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (deviceClass?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BluetoothDeviceWrapperImpl(device=$device, name=$name, deviceClass=$deviceClass)"
    }

}
