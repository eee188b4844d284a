package unnamed

import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ComponentState

/**
 * A home list item made of card states: the state of its component, the state of a secondary
 * component shown with it, and the primary state it shows first (this build's reading: the tree
 * names only these three getters). ListDiffCallback identifies two items by the ids of
 * componentState and secondary, and compares all three for content.
 */
data class HomeItem(
    val componentState: ComponentState?,
    val secondary: ComponentState?,
    val primary: ComponentState?
)
