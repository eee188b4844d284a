/*
 * Enum constants carry an Int value: SUCCESS is 0, LOGIN is 1.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

enum class ResultCode(val value: Int) {
    SUCCESS(0),
    LOGIN(1)
}
