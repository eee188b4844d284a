/*
 * Tag parameter field keys; sale and statistic tags use separate keys.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums

enum class TagParamKey (val key: String) {
    TAG_NAME("name"),
    SALE_SPU("saleTags"),
    STATISTIC_SPU("statisticTags")
}
