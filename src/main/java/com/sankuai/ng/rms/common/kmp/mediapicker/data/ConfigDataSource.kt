/*
 * Builds the media list from the picker config. The image scanner runs when images are enabled,
 * then the video scanner when videos are enabled, and a nested Factory creates instances from a
 * config.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.data

import android.content.Context
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.scanner.ImageScanner
import com.sankuai.ng.rms.common.kmp.mediapicker.data.scanner.VideoScanner
import com.sankuai.ng.rms.common.kmp.mediapicker.session.PickerConfig

class ConfigDataSource(private val config: PickerConfig) : DataSource {

  override fun loadMediaFiles(context: Context): List<MediaFile> {

    val mediaList: MutableList<MediaFile> = mutableListOf()

    // Images are always added before videos. If both flags are off, the result is an empty list.
    if (config.isShowImage) {
      ImageScanner(context, config).load().let(mediaList::addAll)
    }

    if (config.isShowVideo) {
      VideoScanner(context, config).load().let(mediaList::addAll)
    }

    return mediaList.toList()
  }

  class Factory : DataSourceFactory {

    override fun build(config: PickerConfig): DataSource {
      return create(config)
    }

    /**
     * Returns the concrete type, while build exposes it only as DataSource.
     */
    fun create(config: PickerConfig): ConfigDataSource = ConfigDataSource(config)
  }
}
