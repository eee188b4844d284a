package unnamed

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component

/**
 * The home V3 summary item. It carries the component it shows (this build's choice: the tree
 * names only the type, which the page registers a binder for).
 */
data class SummaryCard(val component: Component?)
