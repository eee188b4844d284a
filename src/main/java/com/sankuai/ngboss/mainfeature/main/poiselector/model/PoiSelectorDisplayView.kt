/*
 * Text view that shows the stores chosen by a parsed selector rule, falling back to
 * PoiSelectorStore's labels when there is no rule, no names or no measured width yet. With several
 * names it joins them with "、". If the joined text overflows the room left beside the end
 * drawable, it cuts it to the longest prefix that fits before "..." and a "共N家" total.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector.model

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule

class PoiSelectorDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object

    /**
     * The total comes from pagination.total, or 0 when missing, and is used only when there are
     * two or more names.
     */
    fun bindRule(rule: PoiSelectorRule?) {
        if (rule == null) {
            text = PoiSelectorStore.getSelectedSummary()
            return
        }
        val nameList = rule.poiList?.map { it["name"] } ?: emptyList()
        when (nameList.size) {
            0 -> text = PoiSelectorStore.getFilterLabel()
            1 -> text = nameList.first()
            else -> {
                val count = rule.pagination?.total ?: 0
                bindPoiNames(count, nameList)
            }
        }
    }

    private fun bindPoiNames(count: Int, names: List<String?>) {
        // Before layout the width is 0 and text cannot be measured, so the count summary is shown
        // instead.
        if (width <= 0) {
            text = PoiSelectorStore.getSelectedSummary()
            return
        }
        val joined = names.joinToString("、")
        // Index 2 of compoundDrawables is the right drawable.
        val drawableWidth = compoundDrawables.getOrNull(2)?.intrinsicWidth ?: 0
        val textSpace = width - paddingStart - paddingEnd - compoundDrawablePadding - drawableWidth
        if (paint.measureText(joined) > textSpace) {
            val suffix = "共${count}家"
            val suffixWidth = paint.measureText(suffix)
            val ellipsis = paint.measureText("...")
            // For example, textSpace 300, suffix 60 and ellipsis 20 leave 220 px for the names.
            val remainingWidth = textSpace - suffixWidth - ellipsis
            // longest prefix of the joined names that still fits before the ellipsis and suffix
            var headIndex = 0
            // If even one character does not fit, headIndex stays 0 and the text becomes "...共N家".
            for (i in 1..joined.length) {
                if (paint.measureText(joined, 0, i) > remainingWidth) break
                headIndex = i
            }
            val head = joined.substring(0, headIndex)
            text = "$head...$suffix"
        } else {
            text = joined
        }
    }
}
