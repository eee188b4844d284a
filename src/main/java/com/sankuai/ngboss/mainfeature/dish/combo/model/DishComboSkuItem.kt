/*
 * Pairs a combo SKU with an integer type code, both fixed at construction.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model

class DishComboSkuItem(val type: Int, val comboSku: DishComboSkuTO)
