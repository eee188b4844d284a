package unnamed

/**
 * An audio output that sound can be routed to; [name] is the name shown for it.
 */
sealed class AudioDevice {
    abstract val name: String

    /** A Bluetooth headset (SCO, A2DP or LE), named after the product. */
    data class BluetoothHeadset(override val name: String) : AudioDevice()

    /** A wired or USB headset. */
    data class WiredHeadset(override val name: String = "Wired Headset") : AudioDevice()

    /** The phone's earpiece. */
    data class Earpiece(override val name: String = "Earpiece") : AudioDevice()

    /** The phone's loudspeaker. */
    data class Speakerphone(override val name: String = "Speakerphone") : AudioDevice()
}
