/*
 * Serializable bridge parameters with a required id and a message that defaults to empty.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import kotlinx.serialization.Serializable

@Serializable
data class Params(val id: String, val message: String = "")
