/*
 * Exposes the shared JSON instance from KtJsonUtil as a top-level value.
 */
package com.sankuai.ng.business.common.mrnbridge.api.utils

import com.sankuai.ng.kmp.common.utils.KtJsonUtil

val msiJson = KtJsonUtil.json
