/*
 * Holds top, left, weight and height values, all as doubles.
 */
package com.sankuai.ng.business.common.mrnbridge.api

data class Position(
  var top: Double,
  var left: Double,
  var weight: Double,
  var height: Double,
)
