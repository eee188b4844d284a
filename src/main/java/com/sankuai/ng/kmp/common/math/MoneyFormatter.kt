/*
 * Wraps a java.text.NumberFormat that one of two factories picks: a plain number format for the
 * JVM default locale, or a currency format for a given AppLocale. The setters change digit and
 * grouping rules on that one instance, and those rules shape every later formatNumber call;
 * getCurrencyInfo reads the format's currency code and symbol.
 */
package com.sankuai.ng.kmp.common.math

import java.text.NumberFormat

class MoneyFormatter private constructor(){

    /**
     * Only the factories assign this; the constructor is private, so no caller can reach the
     * methods before it is set.
     */
    private lateinit var format: NumberFormat

    fun setMaxFractionDigits(max:Int){
        format.maximumFractionDigits = max
    }

    fun setMinFractionDigits(min:Int){
        format.minimumFractionDigits = min
    }

    fun setGroupingUsed(groupingUsed:Boolean){
        format.isGroupingUsed = groupingUsed
    }

    fun formatNumber(number:Double):String{
        return format.format(number)
    }


    fun  getCurrencyInfo():CurrencyInfo{
        val currency = format.currency
        val currencyCode = currency.currencyCode
        val symbol = currency.symbol
        return CurrencyInfo(currencyCode, symbol)
    }


    companion object{

        fun createDefault():MoneyFormatter{
            val formatter = MoneyFormatter()
            formatter.format = NumberFormat.getInstance()
            return formatter
        }


        fun createForLocale(local: AppLocale):MoneyFormatter{
            val formatter = MoneyFormatter()
            formatter.format = NumberFormat.getCurrencyInstance(local.locale)
            return formatter
        }
    }



}
