/*
 * Bridge request kinds, each mapped to a lowercase string; toString returns the constant name, not
 * that string.
 */
package com.sankuai.ng.business.common.mrnbridge.api

/**
 * describe: 请求类型
 */
enum class ApiType(val value: String) {
  RETURN("return"),
  CALLBACK("callback"),
  EVENT("event"),
  CANCEL("cancel");

  override fun toString(): String {
    return name
  }

  companion object {
    /**
     * Matches the exact, case-sensitive string; any other value throws IllegalArgumentException.
     */
    fun getApiType(value: String): ApiType {
      return when(value) {
        RETURN.value-> RETURN
        CALLBACK.value-> CALLBACK
        EVENT.value-> EVENT
        CANCEL.value-> CANCEL
        else-> {
          throw IllegalArgumentException(value)
        }
      }
    }
  }
}
