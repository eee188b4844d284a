/*
 * Maps method parameters to their field key strings; SPU resolves to "methodId".
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums

enum class MethodParamKey(val key: String) {
    METHOD_NAME("methodName"),
    FLEXIBLE_PRICE_TYPE("flexiblePriceType"),
    FLEXIBLE_PRICE_VALUE("flexiblePriceValue"),
    SPU("methodId"),
    METHOD_GROUP("methodGroup")
}
