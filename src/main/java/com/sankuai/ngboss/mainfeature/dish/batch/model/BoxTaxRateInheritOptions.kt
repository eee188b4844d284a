/*
 * Supplies the box-dish tax rate inherit choices to a wheel picker and maps a type code to its
 * label.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model

class BoxTaxRateInheritOptions {
    companion object {
        private val options = listOf(
            InheritOption.INHERIT_FOR_BOX,
            InheritOption.NO_INHERIT_TAX_RATE
        )

        val allOptions: List<InheritOption>
            get() = options

        fun wheelOptions(): List<InheritOption> = allOptions

        /**
         * Code 2 gives the custom label, and any other code gives the inherit one.
         */
        fun labelFor(type: Int): String = options.find { it.type == type }?.desc ?: InheritOption.INHERIT_FOR_BOX.desc
    }
}
