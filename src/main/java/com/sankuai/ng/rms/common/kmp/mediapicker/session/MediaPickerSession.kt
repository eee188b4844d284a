/*
 * Runs one media-picking session: it builds a data set from the config, derives flows for the
 * chosen album, its files and the selection, and forwards picker results and file clicks to the
 * config's handlers. Once the first file list loads, the files named in config.imageUris are
 * preselected. Later loads rebuild the selection. Call close when the session ends.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.session

import android.content.Context
import com.sankuai.ng.rms.common.kmp.mediapicker.MediaPickerResult
import com.sankuai.ng.rms.common.kmp.mediapicker.data.MediaDataSet
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable.asObservable
import java.io.Closeable
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MediaPickerSession(context: Context, val config: PickerConfig) : Closeable {
    private var context: Context? = context

    /**
     * The SupervisorJob keeps one failing child from cancelling the other flows shared in this
     * scope.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Random UUID with its dashes stripped, leaving 32 hex characters; SessionRegistry stores the
     * session under this key.
     */
    val sessionId: String = UUID.randomUUID().toString().replace("-", "")

    val repository = MediaDataSet(config.dataSourceFactory.build(config), this)

    val selectedCount = MutableStateFlow<Int>(0)

    /**
     * selectedCount is used as an album index, and an index outside the current album list yields
     * null. A new album list or index restarts the inner mapping.
     */
    val selectionFlow = repository.albums.flow.flatMapLatest { albums ->
        selectedCount.map { position ->
            albums.getOrNull(position)
        }
    }

    /**
     * Started eagerly, so the value can be read at once; it starts empty, and a null album also
     * gives an empty list.
     */
    val filesFlow = selectionFlow.map { album ->
        album?.mediaFileList ?: emptyList()
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    val selectedIds = MutableStateFlow<List<Long>?>(null)

    /**
     * With null ids this mirrors filesFlow. Otherwise the ids are looked up across all media in
     * the given order, and unknown ids are dropped: ids [5, 2, 9] with only 2 and 5 loaded give
     * [file 5, file 2].
     */
    val selectedFilesFlow = selectedIds.flatMapLatest { selectedIds ->
        if (selectedIds == null) {
            filesFlow
        } else {
            repository.mediaFiles.flow.map { allFiles ->
                allFiles.associateBy { it.id }.let { map ->
                    selectedIds.mapNotNull { map[it] }
                }
            }
        }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    val focusedIndex= MutableStateFlow<Int>(0)

    val selection = MutableStateFlow<MediaSelection>(MediaSelection(emptyList(), config)).asObservable(scope)

    val events = MutableSharedFlow<MediaPickerResult>().asObservable(scope)

    val fileEvents = MutableSharedFlow<MediaFile>().asObservable(scope)

    fun getContext(): Context {
        // Throws NullPointerException once close has cleared the context.
        return context!!
    }

    init {
        // Handles only the first loaded list; later lists go to the subscription that
        // onFilesLoaded adds.
        repository.mediaFiles.subscribeOnce(listener = ::onFilesLoaded)
        events.subscribe(listener = this::onEvent)
        fileEvents.subscribe(listener = this::onFileClicked)
    }

    override fun close() {
        this.context = null
    }

    fun selectMedia(media: MediaFile, selectionBefore: MediaSelection = selection.value) {
        selection.value = selectionBefore.selectIfAllowed(media)
    }

    fun deselectMedia(media: MediaFile, selectionBefore: MediaSelection = selection.value) {
        selection.value = selectionBefore.withoutFile(media)
    }



    private fun onFilesLoaded(mediaFiles: List<MediaFile>) {
        // 初始化选择结果
        val fileMap = mediaFiles.associateBy { it.uri }
        // Preselects files in imageUris order and skips URIs that are missing from the loaded
        // files.
        for (uri in config.imageUris) {
            fileMap[uri]?.let(::selectMedia)
        }

        // 更新选择结果
        repository.mediaFiles.subscribe { mediaFiles ->
            val mediaFileMap = mediaFiles.associateBy { it.uri }
            // Files still present by URI stay selected, swapped for the new list's objects; files
            // that were removed drop out.
            selection.value = MediaSelection(selection.value.mapNotNull { mediaFileMap[it.uri] }, config)
        }
    }

    private fun onEvent(mediaPickerResult: MediaPickerResult) {
        config.resultHandler?.onResult(mediaPickerResult)
    }

    private fun onFileClicked(mediaFile: MediaFile) {
        config.customAction?.onSelected(mediaFile, this)
    }
}
