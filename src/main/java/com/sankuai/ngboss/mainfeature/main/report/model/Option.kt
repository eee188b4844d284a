/*
 * Pairs a value with a display label, plus an optional extra that defaults to null.
 */
package com.sankuai.ngboss.mainfeature.main.report.model

import android.support.annotation.Keep

@Keep
data class Option constructor(val value: String, val label: String, val extra: OptionExtra? = null)
