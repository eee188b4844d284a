/*
 * Holds two strings, left and right, carried in an Option's extra field.
 */
package com.sankuai.ngboss.mainfeature.main.report.model

import android.support.annotation.Keep

@Keep
data class OptionExtra constructor(val left: String, val right: String)
