package com.sankuai.ng.rms.common.kmp.mediapicker.provider

import android.support.v4.content.FileProvider

/**
 * FileProvider for the media picker.
 */
internal class ImagePickerProvider : FileProvider()
