package unnamed

import com.sankuai.ngboss.baselibrary.utils.CommonConfigStore
import com.sankuai.ngboss.baselibrary.utils.RecommendCategoryItem

/**
 * The categories the home page groups its recommends by, as the common business config lists them.
 */
class RecommendCategories {
    companion object {
        /**
         * The configured categories; empty when no config has been saved.
         */
        fun getCategories(): List<RecommendCategoryItem> = CommonConfigStore.getRecommendCategories()

        /**
         * The category list a new recommend tab starts with: all configured categories.
         */
        @JvmStatic
        fun defaultCategory(): List<RecommendCategoryItem> = getCategories()
    }
}
