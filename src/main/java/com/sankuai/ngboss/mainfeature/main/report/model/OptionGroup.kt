/*
 * Groups a non-null list of Option entries under one label.
 */
package com.sankuai.ngboss.mainfeature.main.report.model

import android.support.annotation.Keep

@Keep
data class OptionGroup constructor(val label: String, val options: List<Option>)
