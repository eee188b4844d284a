package unnamed

import com.meituan.android.cipstorage.CIPStorageCenter

/**
 * Hands out the app's key-value stores: CIP storage channels, each wrapped as an AbstractPreference
 * and created once per channel name.
 */
class StorageProvider private constructor() {
    companion object {
        private const val DEFAULT_CHANNEL = "rms_boss_storage"
        private val preferences = HashMap<String, AbstractPreference>()

        /** Returns the store kept under the channel spName, creating it on first use. */
        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun getPreference(spName: String = DEFAULT_CHANNEL): AbstractPreference =
            preferences.getOrPut(spName) {
                CipPreference(CIPStorageCenter.instance(AppContextHolder2.getApplication(), spName))
            }

        /** Returns the default store. */
        @JvmStatic
        fun getInstance(): AbstractPreference = getPreference()
    }
}
