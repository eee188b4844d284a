/*
 * Holds one third-party business entry; each check compares a nullable code to a fixed value, so a
 * null code returns false.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

data class ThirdPartBusinessInfoTO(
	var businessCode: Int?,// 1：外卖
	var correlation: Int?,// 1：已关联
	var businessStatus: Int?,// 1：营业中
	var businessUrl: String,
	var businessName: String,
	val businessDesc: String
) {
	
	fun isTakeAway() = businessCode == 1
	
	// Reads the same businessCode as isTakeAway, so at most one of the two is true.
	fun isMeituanStore() = businessCode == 2
	
	fun isCorrelated() = correlation == 1
	
	fun isOnBussiness() = businessStatus == 1
	
}
