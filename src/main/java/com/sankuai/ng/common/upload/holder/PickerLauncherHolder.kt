/*
 * Global slot for the PickerLauncher; getLauncher returns null until setLauncher is called.
 */
package com.sankuai.ng.common.upload.holder

object PickerLauncherHolder {

    private var launcher: PickerLauncher? = null

    fun getLauncher(): PickerLauncher? {
        return launcher
    }

    fun setLauncher(newLauncher: PickerLauncher?) {
        launcher = newLauncher
    }
}
