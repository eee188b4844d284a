/*
 * Global slot for the picker dialog provider; getPicker returns null until setPicker supplies one,
 * and passing null clears it.
 */
package com.sankuai.ng.common.upload.holder

import com.meituan.sankuai.ImagePicker.interfaces.PickerDialogProvider

object ImagePickerHolder {

    private var picker: PickerDialogProvider? = null

    fun getPicker(): PickerDialogProvider? {
        return picker
    }

    fun setPicker(newPicker: PickerDialogProvider?) {
        picker = newPicker
    }
}
