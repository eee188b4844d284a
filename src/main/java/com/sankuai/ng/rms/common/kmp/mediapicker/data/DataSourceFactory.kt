/*
 * Single-method interface, so a lambda can build a DataSource from a config.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.data

import com.sankuai.ng.rms.common.kmp.mediapicker.session.PickerConfig

fun interface DataSourceFactory {

  fun build(config: PickerConfig): DataSource
}
