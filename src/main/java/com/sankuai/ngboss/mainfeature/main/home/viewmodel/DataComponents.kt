package com.sankuai.ngboss.mainfeature.main.home.viewmodel

/**
 * The home page's data-card list item: the load state of the data component it shows.
 */
data class DataComponents(private val data: ComponentState?) {

    /**
     * The data component's state (loading, error or success), or null when there is none.
     */
    fun getData(): ComponentState? = data
}
