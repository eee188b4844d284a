/*
 * Exposes shared files through the support library's FileProvider, adding no behaviour.
 */
package com.meituan.sankuai.ImagePicker;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
