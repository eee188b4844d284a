/*
 * Sets spacing for the items of a report options grid, using the layout manager's span lookup.
 * Each item gets normal top spacing, and gets normal bottom spacing only if it counts as being in
 * the last row. OptionGroup and OptionExtra rows get normal spacing on both sides. Option cells
 * get normal spacing on the outer edge and small spacing on the inner edge, chosen by their span
 * index. Items are found by adapter position in the MultiTypeAdapter's item list. The layout
 * manager must be a GridLayoutManager.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.sankuai.ngboss.R
import me.drakeet.multitype.MultiTypeAdapter
import com.sankuai.ngboss.mainfeature.main.report.model.Option
import com.sankuai.ngboss.mainfeature.main.report.model.OptionExtra
import com.sankuai.ngboss.mainfeature.main.report.model.OptionGroup

class ReportItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing: ItemSpacing = ItemSpacing(
        context.resources.getDimensionPixelOffset(R.dimen.ng_px24),
        context.resources.getDimensionPixelOffset(R.dimen.ng_px6)
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // This is null when the position is NO_POSITION (-1) or the adapter is not a
        // MultiTypeAdapter. In that case only the vertical offsets are set.
        val item = (parent.adapter as? MultiTypeAdapter)?.items?.getOrNull(position)

        setVerticalOffsets(outRect, position, parent)
        applyItemOffsets(outRect, item, position, parent)

        Log.d(TAG, "getItemOffsets() called with: position = $position, outRect = $outRect")
    }

    private fun applyItemOffsets(outRect: Rect, item: Any?, position: Int, parent: RecyclerView) {
        // Items of any other type keep their left and right offsets unchanged.
        when (item) {
            is OptionGroup -> setFullWidthOffsets(outRect)
            is OptionExtra -> setFullWidthOffsets(outRect)
            is Option -> setSpanOffsets(outRect, position, parent)
        }
    }

    private fun setFullWidthOffsets(outRect: Rect) {
        outRect.left = spacing.normal
        outRect.right = spacing.normal
    }

    private fun setSpanOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)
        val isFirstInRow = spanIndex == 0

        // With two spans, index 0 gets normal left and small right, and index 1 gets small left
        // and normal right. With more spans, every cell after the first gets small left and normal
        // right.
        outRect.left = if (isFirstInRow) spacing.normal else spacing.small
        outRect.right = if (isFirstInRow) spacing.small else spacing.normal
    }

    private fun setVerticalOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        outRect.top = spacing.normal
        outRect.bottom = if (isLastRowItem(position, parent)) {
            spacing.normal
        } else {
            0
        }
    }

    private fun isLastRowItem(position: Int, parent: RecyclerView): Boolean {
        // Without a MultiTypeAdapter, no item counts as being in the last row.
        val adapter = parent.adapter as? MultiTypeAdapter ?: return false
        val layoutManager = parent.layoutManager as GridLayoutManager
        val totalItems = adapter.itemCount

        if (position == totalItems - 1) return true

        // The second-last item counts as last-row when it shares a span group with the final item.
        // An example is two single-span options side by side in the bottom row.
        val secondLastIndex = totalItems - 2
        if (position == secondLastIndex) {
            val secondLastRow = layoutManager.spanSizeLookup
                .getSpanGroupIndex(position, layoutManager.spanCount)
            val lastRow = layoutManager.spanSizeLookup
                .getSpanGroupIndex(totalItems - 1, layoutManager.spanCount)
            return secondLastRow == lastRow
        }

        return false
    }

    companion object {

        private const val TAG = "ReportItemDecoration"
    }
}
