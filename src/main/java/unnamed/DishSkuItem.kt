package unnamed

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO

/**
 * One issued dish SKU of a promotion (its cached extension info) together with the element rule
 * it was selected for.
 */
data class DishSkuItem(val dish: DishExtensionInfoTO, val rule: DishSelectionState)
