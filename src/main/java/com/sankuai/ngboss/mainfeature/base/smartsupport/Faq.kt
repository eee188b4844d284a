/*
 * Holds one FAQ entry; all five fields are nullable and can be reassigned after construction.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

data class Faq(var id: Long?, var title: String?, var msg: String?, var icon: String?, var from: String?)
