package unnamed

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component

/**
 * The home components kept across page instances, by component id. A role change clears them,
 * since another role sees other cards.
 */
object ComponentCache {

    private val components = HashMap<Int, Component>()

    @JvmStatic
    fun clear() {
        components.clear()
    }
}
