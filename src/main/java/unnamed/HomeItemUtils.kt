package unnamed

import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ComponentState

/**
 * Helpers over HomeItem.
 */
object HomeItemUtils {

    /**
     * The card states the item shows, in display order (primary, component, secondary), leaving
     * out the ones it does not have.
     */
    @JvmStatic
    fun getChildren(item: HomeItem): List<ComponentState> =
        listOfNotNull(item.primary, item.componentState, item.secondary)
}
