/*
 * Unit parameter field keys; SPU resolves to the "unitId" key.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums

enum class UnitParamKey (val key: String) {
    UNIT_NAME("name"),
    UNIT_TYPE("unitType"),
    STANDARD_CONVERSION_DOUBLE("standardConversionDouble"),
    SPU("unitId")
}
