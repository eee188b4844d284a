/*
 * Home navigation search bar. It inflates its layout into itself, shows the search text on one
 * line ellipsized at the end, and registers itself as the text view's click listener.
 * searchSmartContent opens the smart search page for the current text.
 */
package com.sankuai.ngboss.mainfeature.main.smart.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import com.sankuai.ngboss.R
import unnamed.BaseView
import com.sankuai.ngboss.mainfeature.main.smart.model.SearchType

import unnamed.PageNavigator
import unnamed.SmartSearchRouter

class NavSmartSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSmartSearchView(context, attrs, defStyleAttr) {
    override val searchTextView: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.ng_home_nav_smart_search_view, this, true)
        searchTextView = this.findViewById(R.id.ng_smart_search_textView)
        searchTextView.maxLines = 1
        searchTextView.ellipsize= TextUtils.TruncateAt.END
        searchTextView.setOnClickListener(this)
        initSearchView()
    }

    /**
     * Only the text view's id is accepted, and any other id throws. The context must be a BaseView
     * because it is cast for navigation.
     */
    override fun searchSmartContent(viewId: Int, currentText: String) {
        if (viewId != R.id.ng_smart_search_textView) {
            throw IllegalArgumentException("searchSmartContent id illegal!")
        }
        PageNavigator.openUrl(
            context as BaseView,
            SmartSearchRouter.buildUrl(SearchType.Search.pageType, currentText)
        )
    }

    /**
     * The searchTextView property already compiles to a JVM getSearchTextView(), so this method is
     * renamed to avoid a clash.
     */
    @JvmName("getSearchTextViewInstance")
    fun getSearchTextView(): AppCompatTextView {
        return searchTextView
    }
}
