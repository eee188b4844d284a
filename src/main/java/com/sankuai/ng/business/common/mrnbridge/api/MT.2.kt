package com.sankuai.ng.business.common.mrnbridge.api

/**
 * sceneToken is non-null and defaults to an empty string.
 */
data class MT(var sceneToken: String = "")
