package unnamed

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component

/**
 * The home V3 overview item. It carries the component it shows (this build's choice: the tree
 * names only the type, which the page looks up in its list to rebind after a pull).
 */
data class OverviewCard(val component: Component?)
