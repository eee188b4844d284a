package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import unnamed.ActivityRouter

/**
 * The plain home card the V3 binders share: the component's name as title, then one row per
 * element (its name and description) and per channel item (its name, share and amount), or the
 * given status text when there is no content yet. A tap on an element's row opens its url through
 * ActivityRouter from host, as the V2 home's element row (ElementAdapter) does.
 * The views are made in code, as MrnContainerViewBinder makes its container.
 */
class ComponentCardHolder(val card: LinearLayout) : RecyclerView.ViewHolder(card) {

    private val titleView = TextView(card.context)
    private val rows = LinearLayout(card.context)

    init {
        val padding = card.resources.getDimensionPixelOffset(R.dimen.ng_px20)
        card.orientation = LinearLayout.VERTICAL
        card.setPadding(padding, padding, padding, padding)
        titleView.setTextColor(card.resources.getColor(R.color.NGTitleColor))
        rows.orientation = LinearLayout.VERTICAL
        card.addView(titleView)
        card.addView(rows)
    }

    /**
     * Shows the component; status, when not null, stands in place of the element rows.
     */
    fun bind(component: Component?, status: String? = null, host: Any = card.context) {
        titleView.text = component?.name ?: ""
        rows.removeAllViews()
        if (status != null) {
            rows.addView(rowText(status))
            return
        }
        component?.elements?.forEach { element ->
            val text = listOfNotNull(element.name, element.description).joinToString("  ")
            rows.addView(rowText(text).apply { setOnClickListener { ActivityRouter.open(host, element.url) } })
        }
        component?.items?.forEach { item ->
            rows.addView(rowText(listOfNotNull(item.orderChannelName, item.proportion, item.value).joinToString("  ")))
        }
    }

    private fun rowText(text: String): TextView {
        val view = TextView(card.context)
        view.setTextColor(card.resources.getColor(R.color.NGSubTitleColor))
        view.text = text
        return view
    }

    companion object {
        /** Makes an empty card that fills the list's width. */
        @JvmStatic
        fun create(parent: ViewGroup): ComponentCardHolder {
            val card = LinearLayout(parent.context)
            card.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return ComponentCardHolder(card)
        }
    }
}
