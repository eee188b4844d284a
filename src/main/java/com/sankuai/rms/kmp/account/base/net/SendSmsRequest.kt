/*
 * Serializable SMS request body; merchantNo and bizAcctId may stay null, and acctType defaults to
 * 2.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable
import unnamed.ParamsManager

/**
 * The platform default is read at construction from ParamsManager params via toInt, and is 0 when
 * params or platform is null.
 */
@Serializable
data class SendSmsRequest(
  val phone: String,
  val interCode: String,
  val verifySceneType: Int,
  val merchantNo: String? = null,
  val bizAcctId: Int? = null,
  val acctType: Int = 2,
  val platform: Int = ParamsManager.INSTANCE.params?.platform?.toInt() ?: 0
) {
  companion object {

  }
}
