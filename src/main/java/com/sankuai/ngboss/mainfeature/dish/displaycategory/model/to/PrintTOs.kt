/*
 * Wraps a list of print configurations and offers a static filter that keeps only the entries
 * flagged as default-selected.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import kotlin.jvm.JvmStatic

/**
 * 打印配置
 */
class PrintTOs(
        /**
         * 打印配置
         */
        var printConfigs: List<PrintTO>? = null) {

    val defaultConfigTypes: List<Int>? = null

    companion object {
        @JvmStatic
        fun getDefaultPrintConfig(printTOs: List<PrintTO>?): List<PrintTO>? {
            // A null input gives null, but a non-null list with no default-selected entries gives
            // an empty list.
            if (printTOs == null) {
                return null
            }
            val defaultConfigs = ArrayList<PrintTO>()
            for (printTO in printTOs) {
                if (printTO.defaultSelected) {
                    defaultConfigs.add(printTO)
                }
            }
            return defaultConfigs
        }
    }
}
