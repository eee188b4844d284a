package com.sankuai.ngboss.mainfeature.setting.model

/**
 * Each constant carries its own distinct code, stored as a string rather than a number.
 */
enum class ServiceMode(val code: String) {

 TABLE("1"), DIRECT("2"), TABLE_DIRECT("3")
}
