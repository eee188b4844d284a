/*
 * Serializable item with a name, a count kept as text, and a mutable, nullable unit.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import java.io.Serializable

class ImItemInfoTO(
    val itemName: String,
    val itemCount: String,
    var itemUnit: String?
) : Serializable
