/*
 * Loads a list of media files, using an Android Context.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.data

import android.content.Context
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

public interface DataSource {

  public fun loadMediaFiles(context: Context): List<MediaFile>
}
