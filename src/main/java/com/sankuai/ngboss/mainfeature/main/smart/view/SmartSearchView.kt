/*
 * Concrete search bar that inflates its layout, sends clicks from both text views to the base
 * click handling, and turns each click into a URI from AiSearchUriBuilder opened with
 * ActivityRouter.
 */
package com.sankuai.ngboss.mainfeature.main.smart.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.LayoutInflater
import kotlin.jvm.JvmOverloads
import unnamed.ActivityRouter
import unnamed.AiSearchUriBuilder
import unnamed.BaseView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.main.smart.model.SearchType

class SmartSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSmartSearchView(context, attrs, defStyleAttr) {
    override val searchTextView: AppCompatTextView
    private val searchButton: AppCompatTextView


    init {
        // Inflation attaches the layout to this view and must come before the findViewById calls.
        LayoutInflater.from(context).inflate(R.layout.ng_home_smart_search_view, this, true)
        searchTextView = findViewById(R.id.ng_smart_search_textView)
        searchButton = findViewById(R.id.ng_smart_search_button)
        searchTextView.setOnClickListener(this)
        searchButton.setOnClickListener(this)
        // Shows the first text of the default list before any setSearchTexts call.
        resetSearchText()
    }

    override fun searchSmartContent(id: Int, currentText: String) {
        // The text view builds a page URI, the button a keyword URI with the current text passed
        // twice; other ids throw, though onClick filters them out first.
        val uri = when (id) {
            R.id.ng_smart_search_textView -> {
                AiSearchUriBuilder.INSTANCE.buildPageUri(SearchType.Search.pageType, currentText)
            }
            R.id.ng_smart_search_button -> {
                AiSearchUriBuilder.INSTANCE.buildKeywordUri(
                    SearchType.Result.pageType,
                    currentText,
                    currentText
                )
            }
            else -> throw IllegalArgumentException("searchSmartContent id illegal!")
        }
        // The view's context must be a BaseView, or this cast throws.
        ActivityRouter.openUri(context as BaseView, uri)
    }
}
