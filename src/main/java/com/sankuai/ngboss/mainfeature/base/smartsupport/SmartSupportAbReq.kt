/*
 * Immutable pairing of a context map with any-typed values and a list of test keys.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

data class SmartSupportAbReq(val contextMap:Map<String, Any>,
                             val testKeys:List<String>
)
