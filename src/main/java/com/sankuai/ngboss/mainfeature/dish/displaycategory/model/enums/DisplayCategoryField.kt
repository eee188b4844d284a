/*
 * Pairs each display category attribute with the field name string it is identified by, read
 * through fieldName.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums

enum class DisplayCategoryField(val fieldName: String) {
    NAME("name"),
    LEVEL("level"),
    PARENT_NAME("parentName"),
    ALIAS_NAME("aliasName"),
    NUM_MNEMONIC_CODE("numMnemonicCode"),
    DEPARTMENT_INHERIT("departmentInherit"),
    DEPARTMENT_NAME("departmentName"),
    TAX_RATE_INHERIT("taxRateInherit"),
    TAX_RATE_VALUE("taxRateValue"),
    MULTI_MEDIAS("multimedias"),
}
