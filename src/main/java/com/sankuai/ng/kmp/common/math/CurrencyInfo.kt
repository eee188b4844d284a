package com.sankuai.ng.kmp.common.math

/**
 * A formatter's currency: its ISO 4217 code and its symbol (for example "CNY" and "¥").
 */
data class CurrencyInfo(val currencyCode: String, val symbol: String)
