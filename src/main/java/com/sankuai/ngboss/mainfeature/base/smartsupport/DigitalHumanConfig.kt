package com.sankuai.ngboss.mainfeature.base.smartsupport

/**
 * Switch for the digital-human entrance of the smart-support float. Off unless turned on.
 */
object DigitalHumanConfig {

    private var enabled = false

    /** Whether the digital-human entrance is shown. */
    fun isEnabled(): Boolean = enabled
}
