/*
 * Supplies the box-dish department inherit choices to a wheel picker and maps a type code to its
 * label.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model

class BoxInheritOptions {
    companion object {
        private val options = listOf(
            InheritOption.INHERIT_FOR_BOX,
            InheritOption.NO_INHERIT_DEPARTMENT
        )

        val allOptions: List<InheritOption>
            get() = options

        fun wheelOptions(): List<InheritOption> = allOptions

        /**
         * Unknown codes fall back to the inherit label.
         */
        fun labelFor(type: Int): String = options.find { it.type == type }?.desc ?: InheritOption.INHERIT_FOR_BOX.desc
    }
}
