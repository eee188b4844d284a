package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentId

/**
 * The native components the home V3 list can show through ComponentViewBinder. This build's
 * choice: every id that ComponentId names is supported (ComponentViewBinder draws any component
 * as a plain card); an id it does not name is not.
 */
object ComponentRegistry {

    @JvmStatic
    fun isSupported(componentId: Int): Boolean = ComponentId.values().any { it.value == componentId }
}
