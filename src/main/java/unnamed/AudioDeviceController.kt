/*
 * Contract for registering an audio device listener and adding devices; listeners are called back
 * when a device is added or removed, and both registration methods return a Boolean.
 */
package unnamed

interface AudioDeviceController {

    fun addListener(listener: AudioDeviceListener): Boolean
    fun addDevice(audioDevice: AudioDevice): Boolean

    interface AudioDeviceListener {
        /**
         * 音频设备连接时回调
         *
         */
        fun onDeviceAdded(device: AudioDevice)

        /**
         * 音频设备断开时回调
         *
         */
        fun onDeviceRemoved(device: AudioDevice)
    }
}
