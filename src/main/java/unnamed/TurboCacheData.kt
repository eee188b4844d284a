/*
 * Caches RecyclerView view holders in a SparseArray keyed by int, with synchronized get and remove
 * so concurrent calls don't interleave. Both accept -1 to mean the entry with the largest key. Any
 * exception is printed and the call returns null.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.util.SparseArray

data class TurboCacheData(
        val dataMap: SparseArray<RecyclerView.ViewHolder> = SparseArray()
) {

    @Synchronized
    fun getAt(position: Int): RecyclerView.ViewHolder? {
        AppLogger.log("TURBO-LIST", "TurboCacheData - GET - position $position ; size ${dataMap.size()}")
        try {
            // -1 targets the entry with the highest key
            if (position == -1) {
                if (dataMap.size() > 0) {
                    return dataMap.valueAt(dataMap.size() - 1)
                }
            } else {
                // A key that isn't present returns null.
                return dataMap[position]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @Synchronized
    fun removeAt(position: Int): RecyclerView.ViewHolder? {
        AppLogger.log("TURBO-LIST", "TurboCacheData - REMOVE - $position")
        try {
            // -1 targets the entry with the highest key
            if (position == -1) {
                if (dataMap.size() > 0) {
                    // SparseArray keeps keys sorted ascending, so the last index holds the largest
                    // key; with keys 2, 5 and 9 this removes 9.
                    val lastViewType = dataMap.keyAt(dataMap.size() - 1)
                    return dataMap.removeAndGet(lastViewType)
                }
            } else {
                return dataMap.removeAndGet(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * The value is read before removal so it can be returned; an absent key yields null.
     */
    private fun <T> SparseArray<T>.removeAndGet(viewType: Int): T {
        val viewHolder = this[viewType]
        remove(viewType)

        return viewHolder
    }
}
