/*
 * Holds a mutable list of StoreSwitchTO entries, starting empty when omitted.
 */
package com.sankuai.ngboss.mainfeature.setting.model

class StoreParamsSwitchTO(
    var businessStatusTOs: MutableList<StoreSwitchTO> = ArrayList()
)
