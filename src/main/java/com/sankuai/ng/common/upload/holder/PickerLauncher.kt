/*
 * Launches a picker from a fragment, then reads a nullable path from its result Intent.
 */
package com.sankuai.ng.common.upload.holder

import android.content.Intent
import android.support.v4.app.Fragment

interface PickerLauncher {

    fun startPicker(fragment: Fragment, componentId: String, pickRequestCode: Int)

    fun parseResultPath(data: Intent): String?
}
