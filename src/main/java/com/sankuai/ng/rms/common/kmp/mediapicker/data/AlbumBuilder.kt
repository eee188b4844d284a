/*
 * Groups media files into picker albums. It sorts the files newest first, then adds an all-media
 * album and an all-videos album when they are non-empty. After those come one album per folder id,
 * largest first.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.data

import android.content.Context
import com.sankuai.ng.rms.common.kmp.mediapicker.R
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFolder
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType

object AlbumBuilder {

  /**
   * 创建相册
   */
  fun buildAlbums(
    context: Context,
    mediaFileList: List<MediaFile>
  ): List<MediaFolder> {
    val albums: MutableList<MediaFolder> = mutableListOf()

    // Newest first by dateModified, so index 0 of every list built from this one is its newest
    // file and serves as the cover. For example, times 100, 300, 200 become 300, 200, 100.
    val all = mediaFileList.sortedWith(DateDescComparator())
    val videoList = all.filter {
      it.type == MediaType.VIDEO
    }

    // 所有文件
    if (all.isNotEmpty()) {
      // The id -1 marks the synthetic all-media album. When the input is empty, no album of any
      // kind is produced.
      albums.add(
        MediaFolder(
          folderId = -1,
          folderName = context.getString(R.string.all_media),
          folderCover = all[0],
          mediaFileList = all
        )
      )
    }

    // 所有视频
    if (videoList.isNotEmpty()) {
      // The id -2 marks the synthetic all-videos album.
      albums.add(
        MediaFolder(
          folderId = -2,
          folderName = context.getString(R.string.all_video),
          folderCover = videoList[0],
          mediaFileList = videoList
        )
      )
    }

    // 根据文件夹 id 对 mediaFileList 进行分类
    val folderMap = all.groupBy { it.folderId }.mapValues { entry ->
      MediaFolder(
        folderId = entry.key,
        folderName = entry.value.first().folderName,
        folderCover = entry.value.first(),
        mediaFileList = entry.value
      )
    }

    // 根据 folderList 中每个相册的文件数量进行排序
    val sortedFolderList = folderMap.values.sortedWith(AlbumSizeComparator())

    // 添加到文件夹列表中
    albums.addAll(sortedFolderList)

    // The order is all-media, then all-videos, then folders by descending size. groupBy keeps the
    // newest-first order, so each folder's name and cover come from its newest file.
    return albums.toList()
  }

  private class DateDescComparator : Comparator<MediaFile> {
    override fun compare(
      first: MediaFile,
      second: MediaFile
    ): Int = second.dateModified.compareTo(first.dateModified)
  }

  private class AlbumSizeComparator : Comparator<MediaFolder> {
    override fun compare(
      first: MediaFolder,
      second: MediaFolder
    ): Int {
      // Swapped operands give descending order. For sizes 3 and 5, the folder with 5 comes first.
      return second.mediaFileList.size.compareTo(first.mediaFileList.size)
    }
  }
}
