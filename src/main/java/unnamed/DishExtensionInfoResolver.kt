package unnamed

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionStatus

/**
 * Looks campaign dish ids up in the campaign's dish map.
 */
object DishExtensionInfoResolver {

    /**
     * The infos of the ids found in the map, in id order, leaving out dishes without a status and
     * dishes not issued to the store.
     */
    @JvmStatic
    fun toDishExtensionInfos(ids: List<Long>, map: Map<Long, DishExtensionInfoTO>): List<DishExtensionInfoTO> {
        return ids.mapNotNull { map[it] }.filter { it.status != null && it.status != PromotionStatus.UN_ISSUED.status }
    }
}
