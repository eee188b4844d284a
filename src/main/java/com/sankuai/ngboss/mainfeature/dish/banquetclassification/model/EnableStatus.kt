/*
 * Pairs the enabled and disabled states with integer codes 1 and 2.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model

enum class EnableStatus(val code: Int) {
    ENABLED(1),
    DISABLED(2)
}
