/*
 * Exposes the data source's media as session-scoped observables. Each change of the page counter
 * reloads everything on the IO dispatcher, and albums are rebuilt from every new list. loaded
 * pairs each page index with its result, so awaitMediaFiles can wait for one specific reload.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.data

import com.sankuai.ng.common.log.LogHelper
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.session.MediaPickerSession
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable.StateObservable
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable.asObservable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class MediaDataSet constructor(
  val dataSource: DataSource,
  private val session: MediaPickerSession
) {

  /**
   * Acts only as a trigger. Each new value reloads the whole list, and the value is recorded in
   * loaded, never passed to the data source.
   */
  private val page = MutableStateFlow(0)

  private val loading = MutableStateFlow(false)

  /**
   * Starts at -1 so that no page index, which begins at 0, counts as loaded before the first load
   * finishes.
   */
  private val loaded = MutableStateFlow(-1 to emptyList<MediaFile>())

  val loadingState: StateObservable<Boolean> = loading.asObservable(session.scope)

  val mediaFiles = page
      .mapLatest {
        LogHelper.info(TAG, "数据加载中")
        loading.emit(true)
        //加载媒体文件数据
        val loadMediaFiles = withContext(Dispatchers.IO) {
          dataSource.loadMediaFiles(context = session.getContext())
        }
        loading.emit(false)
        LogHelper.info(TAG, "数据加载完毕 size: ${loadMediaFiles.size}")
        loaded.value = it to loadMediaFiles

        loadMediaFiles
      }.stateIn(
        scope = session.scope,
        started = SharingStarted.Lazily,
        initialValue = emptyList()
      ).asObservable(session.scope)

  /**
   * 相册列表
   */
  val albums = mediaFiles.stateFlow
      .mapLatest { media ->
        AlbumBuilder.buildAlbums(session.getContext(), media)
      }.stateIn(
        scope = session.scope,
        started = SharingStarted.Lazily,
        initialValue = emptyList()
      ).asObservable(session.scope)

  fun nextPage() {
    page.value = page.value + 1
  }

  /**
   * Waits until the load for the page requested by nextPage() has finished.
   */
  suspend fun awaitMediaFiles(): List<MediaFile> {
    // Computed before nextPage. From page 0 the target is 1, so the earlier pair (0, list) is
    // skipped.
    val target = page.value + 1
    val deferred = session.scope.async {
      // Collecting mediaFiles keeps loading active; the page index identifies the reloaded list.
      mediaFiles.stateFlow
          .combine(loaded) { _, result -> result }
          .first { it.first >= target }
          .second
    }

    // loaded keeps its latest pair, so the waiter still sees this result if the load ends first.
    nextPage()

    return deferred.await()
  }

  companion object {

    private const val TAG = "MediaPickerDataSet"
  }
}
