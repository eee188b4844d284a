/*
 * Wraps a home-page component with its card loading state, which starts at LOADING. Type and id
 * are read live from the wrapped component.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardBinder

open class BusinessCardVO(var component: Component, var cardState: DataCardBinder.CardState? = DataCardBinder.CardState.LOADING) {
    val componentType
        get() = component.componentType
    val componentId
        get() = component.componentId

    /**
     * By default a card fills the whole row; subclasses may return a smaller span.
     */
    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    /**
     * Returns the card to LOADING, which is the same as its initial state.
     */
    fun reset(){
        cardState = DataCardBinder.CardState.LOADING
    }
}
