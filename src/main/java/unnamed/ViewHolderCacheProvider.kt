/*
 * Keeps cached ViewHolders for a list, grouped by view type in a SparseArray of TurboCacheData
 * keyed by view type. acquireViewHolder hands out the holder stored for a type and position and
 * removes it from the cache, but only when its item view has no parent; getLogString summarizes
 * which view types are present.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.util.SparseArray

//turbo 列表里面的viewholder 存储，复用
class ViewHolderCacheProvider {
    private val viewTypePools = SparseArray<TurboCacheData>()


    /**
     * Lists the view type keys separated by spaces, followed by a count; keys 1 and 3 give "1 3
     * viewType size : 2" and a newline. Any exception is logged and yields an empty string.
     */
    fun getLogString() : String =
            try {
                val builder = StringBuilder()
                val size = viewTypePools.size()
                for (i in 0 until size) {
                    builder.append(viewTypePools.keyAt(i)).append(" ")
                }
                builder.append("viewType size : ${viewTypePools.size()}").append("\n")
                builder.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.error("TURBO-LIST", "TurboCacheProvider# getLogString() get error ${e.message}")
                ""
            }


    /**
     * In Android a view that still has a parent cannot be added to another parent, so a holder
     * whose item view is attached is logged and reported as not safe.
     */
    fun isViewHolderStateSafe(viewHolder: RecyclerView.ViewHolder): Boolean {
        if (viewHolder.itemView?.parent != null) {
            AppLogger.info("TURBO-LIST", "TurboCacheProvider - isViewHolderSateSafe - false")
        }
        // 这个逻辑如果后期要细化，可以在这里拓展
        return viewHolder.itemView?.parent == null
    }

    /**
     * Returns null when the type has no pool, when no holder is stored at the position, or when
     * the stored holder is still attached; in that last case the holder stays in the cache.
     */
    fun acquireViewHolder(viewType: Int, position: Int): RecyclerView.ViewHolder? {
        val cacheData = viewTypePools[viewType]
        AppLogger.info("TURBO-LIST", "getViewHolder type :${viewType} - size :  ${cacheData?.getDataMap()?.size()}  - position : $position")
        if (cacheData != null) {
            val viewHolder = cacheData.getAt(position)
            if (viewHolder != null && isViewHolderStateSafe(viewHolder)) {
                cacheData.removeAt(position)
                return viewHolder
            }
        }
        return null
    }
}
