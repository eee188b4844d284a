/*
 * Shows a row of tabs and tracks one selected position plus a set of tab ids that carry a badge,
 * where each entry's id is its getTimestamp() value. Selection goes through selectTab, which
 * refreshes the old and new rows and then notifies the listener; tapping a row calls it with null
 * arguments. Badge changes refresh every row whose entry has the given id.
 */
package unnamed

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.mainfeature.main.report.view.ReportTabItemView

class TabAdapter(data: List<LinkEntry>) : RecyclerView.Adapter<TabAdapter.VH>() {

    private var listener: OnTabSelectedListener? = null
    private var items: List<LinkEntry> = data
    /**
     * -1 means no tab is selected yet.
     */
    private var selectedPosition: Int = -1
    /**
     * Keyed by entry id rather than position, so a badge stays with its tab when the list is
     * replaced.
     */
    private val badgeIds = HashSet<Long>()

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** Told the position, entry and arguments of each newly selected tab. */
    fun interface OnTabSelectedListener {
        fun onTabSelected(position: Int, item: LinkEntry, args: Bundle?)
    }

    /**
     * The new list is shown only after the adapter is notified of the change.
     */
    fun setItems(data: List<LinkEntry>) {
        items = data
    }

    fun getItems(): List<LinkEntry> = items

    fun setListener(listener: OnTabSelectedListener?) {
        this.listener = listener
    }

    /**
     * 显示指定 tab 的小红点
     */
    fun showBadge(tabId: Long) {
        setBadge(tabId, show = true)
    }

    /**
     * 控制指定 tab 的小红点显隐
     */
    fun setBadge(tabId: Long, show: Boolean) {
        if (show) {
            badgeIds.add(tabId)
        } else {
            badgeIds.remove(tabId)
        }
        // Every position whose entry has this id is refreshed, so entries with duplicate ids all
        // change together.
        items.forEachIndexed { index, linkEntry ->
            if (linkEntry.getTimestamp() == tabId) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * 清除指定 tab 的小红点
     */
    fun clearBadge(tabId: Long) {
        setBadge(tabId, show = false)
    }

    /**
     * Selects the first entry whose id matches and returns selectTab's result, or -1 when no entry
     * matches.
     */
    fun selectTabById(id: Long, args: Bundle?): Int {
        for ((index, item) in items.withIndex()) {
            if (item.getTimestamp() == id) {
                return selectTab(index, args)
            }
        }
        return -1
    }

    fun selectTab(position: Int, args: Bundle?): Int {
        // Returns -1 for an out-of-range position and -2 when the tab is already selected, in
        // which case nothing is refreshed and the listener is not called; it returns 1 after a new
        // selection.
        if (position !in items.indices) return -1
        if (position == selectedPosition) return -2
        val lastPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(lastPosition)
        notifyItemChanged(selectedPosition)
        listener?.onTabSelected(position, items[position], args)
        return 1
    }

    override fun onCreateViewHolder(rv: ViewGroup, viewType: Int): VH {
        return VH(ReportTabItemView(rv.context))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val mPosition = position
        val model = items[mPosition]
        (holder.itemView as ReportTabItemView).also { view ->
            view.setTabLabel(model.getTitle())
            view.setSelected(mPosition == selectedPosition)
            view.setShowBadge(badgeIds.contains(model.getTimestamp()))
            view.setOnClickListener {
                // Uses the holder's position at click time rather than the position captured at
                // bind, which may be stale after the list moves.
                selectTab(holder.adapterPosition, null)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
