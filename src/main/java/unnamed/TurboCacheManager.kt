/*
 * Keeps a singleton cache of view holder providers, grouped by bundle name and indexed by DSL key,
 * plus a bundle-name-to-ID map. Lookups first re-create the cache map if it has become null.
 * Outside this object, isInit, isDebug and listener can only be read.
 */
package unnamed

import android.annotation.SuppressLint
import android.util.ArrayMap
import android.util.SparseArray

@SuppressLint("NewApi")
object TurboCacheManager {
    // <bundle name, <dsl key, view holder>>
    private var cacheMap: ArrayMap<String, SparseArray<ViewHolderCacheProvider>>? = ArrayMap()
    private var bundleIds: ArrayMap<String, Int>? = ArrayMap()
    var isInit:Boolean = false
        private set
    var isDebug:Boolean = false
        private set

    var listener: MonitorBundleProvider? = null
        private set

    /**
     * Re-creating an empty map turns a lost cache into cache misses rather than null dereferences.
     */
    private fun ensureCacheMap() {
        if (cacheMap == null) {
            AppLogger.error("TURBO-LIST", "TurboCacheManager get null field cacheMap , singleton may recycled")
            cacheMap = ArrayMap()
        }
    }
    fun getCachedView(bundleName: String, dslKey: Int): ViewHolderCacheProvider? {
        ensureCacheMap()
        return cacheMap?.get(bundleName)?.get(dslKey)
    }

    fun getLogString():String {
        try {
            val builder = StringBuilder()
            cacheMap?.let {

                it.forEach {
                    builder
                        .append("Bundle name : ").append(it.key).append(" ").append("\n")

                    // SparseArray has no iterator here, so entries are read by index through keyAt
                    // and valueAt.
                    for (index in 0 until it.value.size()) {
                        val dslKey = it.value.keyAt(index)
                        val viewHolder = it.value.valueAt(index)
                        builder.append("dsl key : ").append(dslKey).append(" ").append("\n")
                            .append("view type : ").append(viewHolder.getLogString2())
                    }
                    builder.append("dsl 总数 : " + it.value.size())
                        .append("\n")
                }
            }
            // The bundle count is appended after all per-bundle details.
            return "Bundle 总数 : ${cacheMap?.size}".let {
                builder.append(it).append("\n").toString()
            }
        }catch (e:Exception) {
            e.printStackTrace()
            AppLogger.error("TURBO-LIST", "TurboCacheManager#getLogString get error ${e.message}")
            return ""
        }
    }

    fun getBundleId(bundleName: String):Int {
        bundleIds?.let {
            it.forEach {
                val key = it.key
                val value = it.value
                // Matching is by substring, so the first stored name that contains bundleName
                // wins, e.g. "home" matches "app_home". The result is 0 when nothing matches or
                // the map is null.
                if (key.contains(bundleName)) {
                    return value
                }
            }
        }
        return 0
    }
    fun hasBundleCache(bundleName:String):Boolean {
        ensureCacheMap()
        // True only when the bundle has at least one cached entry; a missing bundle gives false.
        return cacheMap?.get(bundleName)?.run {
            size() > 0
        } ?: false
    }
}
