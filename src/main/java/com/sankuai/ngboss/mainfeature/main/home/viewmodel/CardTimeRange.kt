package com.sankuai.ngboss.mainfeature.main.home.viewmodel

/**
 * What a data card of the home header is showing: its period code and business type, as
 * DataCardManager keeps them for the card. The page hands them to HomeViewModel's loads.
 */
data class CardTimeRange(val timePeriodCode: Int, val businessType: Int)
