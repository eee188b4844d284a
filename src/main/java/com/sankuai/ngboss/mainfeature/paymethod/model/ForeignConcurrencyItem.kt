/*
 * Describes one foreign currency payment entry: its codes, rank, monetary unit, code and symbol,
 * exchange rate and an exist value. Most fields are nullable.
 */
package com.sankuai.ngboss.mainfeature.paymethod.model

import android.support.annotation.Keep

@Keep
data class ForeignConcurrencyItem(
        var no: Int?,
        var name: String?,
        var typeCode: Int,
        var firstLevelCode: String?,
        var rank: Int,
        var secondLevelCode: String?,
        var monetaryUnit: String?,
        var monetaryCode: String?,
        var monetarySymbol: String?,
        var exchangeRate: Long?,
        var exist: Int?)
