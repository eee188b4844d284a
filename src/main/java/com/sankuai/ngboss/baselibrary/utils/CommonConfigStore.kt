/*
 * Keeps the common business config as one JSON string in preferences and reads parts of it back.
 * Both readers return empty collections until saveCommonConfig has run. Each read parses the whole
 * stored JSON again.
 */
package com.sankuai.ngboss.baselibrary.utils

object CommonConfigStore {
    fun saveCommonConfig(result: String) {
        PreferenceStore.getInstance().putString("erpbosspro_common_business_config", result)
    }

    fun getRiskRuleMap(): Map<String, String> {
        val jsonConfig = PreferenceStore.getInstance().getString("erpbosspro_common_business_config")
        if (StringUtils.isEmpty(jsonConfig)) {
            return emptyMap()
        }
        val config = JsonUtils2.fromJson(jsonConfig, CommonConfig::class.java)
        // Maps riskRuleName to fullDescription. If a name appears twice, the later entry wins.
        return config.riskRuleEnum.associateBy({ it.riskRuleName }, { it.fullDescription })
    }

    /**
     * The recommend categories of the saved config, in its order; empty when no config has been
     * saved.
     */
    fun getRecommendCategories(): List<RecommendCategoryItem> {
        val jsonConfig = PreferenceStore.getInstance().getString("erpbosspro_common_business_config")
        if (StringUtils.isEmpty(jsonConfig)) {
            return emptyList()
        }
        val config = JsonUtils2.fromJson(jsonConfig, CommonConfig::class.java)
        // A config whose category list is null also gives an empty list.
        return config.recommendCategoryEnum ?: emptyList()
    }
}
