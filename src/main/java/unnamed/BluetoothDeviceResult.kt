package unnamed

/**
 * 蓝牙设备信息：设备名称与蓝牙设备类型
 */
interface BluetoothDeviceResult {
    /** 设备名称 */
    val name: String

    /** 蓝牙设备类型，未知时为 null */
    val deviceClass: Int?
}
