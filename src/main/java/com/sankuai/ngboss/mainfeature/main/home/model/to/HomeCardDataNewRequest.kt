/*
 * Carries home card data request parameters as mutable nullable properties, all starting null, so
 * a caller fills in only the fields it needs.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

class HomeCardDataNewRequest {
    var desc: Int? = null
    var statisticsMethod: Int? = null
    var metricsRange: Int? = null
    var chainRelativeRatio: Int? = null
    var businessType: Int? = null
    var componentId: Int? = null
    var startDate: Long? = null
    var endDate: Long? = null
    var comparisonDelta: Int? = null
    var timePeriod: Int? = null
    // Kept separate from componentId; nothing here keeps the two consistent.
    var componentIds: List<Int>? = null
    var orgIds: List<Int>? = null
    var reqJson: String? = null
    var comparableMetric: Int? = null
    var compareMode: Int? = null
    var layoutIdentityType: Int? = null
}
