/*
 * Serializable body holding a refresh token, with fingerprint defaulting to a fixed literal.
 */
package com.sankuai.rms.kmp.account.base.net

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenRequest(val refreshToken: String, val fingerprint: String = "fingerprint") {
  companion object {
  }
}
