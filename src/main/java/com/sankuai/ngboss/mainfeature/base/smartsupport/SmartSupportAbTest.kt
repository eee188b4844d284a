/*
 * Immutable record where code defaults to 0 when omitted, and the other three fields may be null.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

data class SmartSupportAbTest(val code:Int=0,
    val strategy:String?,
    val extraData:String?,
    val testkeyNotFound:Boolean?
)
