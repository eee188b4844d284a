/*
 * Holds one media-picking session: the repository's page list and file list feed read-only flows
 * for the current page's files and the selected files, while a held selection state tracks what
 * the user picked. Preselected URIs are applied once the file source first reports its files.
 * After that, later file changes resync the selection. Two event channels forward results and
 * file-selection events to the listeners in config. Closing the session only drops its context.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.session

import android.content.Context
import com.sankuai.ng.rms.common.kmp.mediapicker.MediaPickerResult
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import java.io.Closeable
import java.util.UUID
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import unnamed.EventChannel
import unnamed.EventChannels
import unnamed.MediaPage
import unnamed.MediaPickerConfig
import unnamed.MediaRepository
import unnamed.MediaSelection
import unnamed.StateHolder
import unnamed.StateHolders
import unnamed.aab
import unnamed.ce2
import unnamed.cjb
import unnamed.ejb
import unnamed.kqb
import unnamed.o81
import unnamed.w07
import unnamed.wg3

/**
 * 会话类
 *
 * 管理媒体列表、选中状态和事件分发。
 *
 */
class Session(
    context: Context,
    val config: MediaPickerConfig
) : Closeable {
    
    // Lifecycle
    private var contextOrNull: Context? = context
    /**
     * Throws NullPointerException once close has cleared the reference, so read it only while the
     * session is open.
     */
    val context: Context get() = contextOrNull!!
    
    // CoroutineScope
    val scope = o81.a(
        ce2.c() + kqb.b()
    )
    
    // Identity
    val sessionId: String = UUID.randomUUID().toString().replace("-", "")
    
    // Media Source
    val mediaSource = MediaRepository(
        config.sourceFactory.create(config),
        this
    )
    
    /**
     * Despite its name, pageFlow uses this value as the index into the page list.
     */
    val selectedCount: w07<Int> = ejb.a(0)
    
    // Media List State
    val pageFlow: wg3<MediaPage?> = mediaSource.pageSource.pages.flatMapLatest { pages ->
        selectedCount.mapLatest { index ->
            pages.getOrNull(index)
        }
    }

    
    /**
     * A page index past the end, e.g. 5 with three pages, gives a null page and so an empty list
     * here.
     */
    val filesFlow: cjb<List<MediaFile>> = pageFlow.mapLatest { page ->
        page?.files ?: emptyList()
    }.stateIn(scope, SharingStarted.a(), emptyList())
    
    // Selection State
    val selectedIds: w07<List<Long>?> = ejb.a<List<Long>?>(null)

    /**
     * A null id list means "follow the current page"; a non-null list is resolved against the full
     * file list, not just one page.
     */
    val selectedFilesFlow: cjb<List<MediaFile>> = 
        selectedIds.flatMapLatest { ids ->
            if (ids == null) {
                filesFlow
            } else {
                mediaSource.fileSource.files.map { allFiles ->
                    val fileMap = allFiles.associateBy { it.id }
                    // Output keeps the order of ids and drops unknown ones: ids [7, 3, 9] with
                    // only 3 and 7 loaded gives files [7, 3].
                    ids.mapNotNull { id -> fileMap[id] }
                }
            }
        }.stateIn(scope, SharingStarted.a(), emptyList())
    
    val totalCount: w07<Int> = ejb.a(0)
    
    val selectionState: StateHolder<MediaSelection> = StateHolders.create(
        ejb.a(MediaSelection(
            emptyList(),
            config
        )),
        scope
    )
    
    /**
     * The change listener is registered only inside this load callback, so syncing starts after
     * the first load.
     */
    init {
        // Initialize with existing files for selection state continuity
        mediaSource.fileSource.onLoaded { allFiles ->
            restoreSelection(allFiles)
        }
    }
    
    // Event Channels
    val resultChannel: EventChannel<MediaPickerResult> = EventChannels.create(
        aab.b(),
        scope
    )
    
    /**
     * File selection event channel
     *
     */
    val fileChannel: EventChannel<MediaFile> = EventChannels.create(
        aab.b(),
        scope
    )
    
    /**
     * Each event emitted on either channel is passed on to the matching listener in config.
     */
    init {
        resultChannel.subscribe { result ->
            dispatchResult(result)
        }
        fileChannel.subscribe { file ->
            dispatchFileSelected(file)
        }
    }
    
    // Selects the preselected URIs among the loaded files, then keeps the selection in sync with later changes
    private fun restoreSelection(allFiles: List<MediaFile>) {
        val fileMap = allFiles.associateBy { it.uri }
        for (uri in config.preselectedUris) {
            val file = fileMap[uri]
            if (file != null) {
                // Reads the state again on every match, so earlier additions in this loop are
                // kept.
                selectionState.set(selectionState.get().add(file))
            }
        }
        mediaSource.fileSource.onChanged { files ->
            syncSelection(files)
        }
    }

    // Replaces selected files with their current versions and drops those no longer present
    private fun syncSelection(allFiles: List<MediaFile>) {
        val fileMap = allFiles.associateBy { it.uri }
        val currentSelection = selectionState.get()
        // Matching is by URI, so a file whose URI changed drops out of the selection.
        val syncedFiles = currentSelection.mapNotNull { file ->
            fileMap[file.uri]
        }
        selectionState.set(MediaSelection(
            syncedFiles,
            config
        ))
    }
    
    @JvmOverloads
    fun selectMedia(
        media: MediaFile,
        selectionBefore: MediaSelection = selectionState.get()
    ) {
        selectionState.set(selectionBefore.add(media))
    }
    
    @JvmOverloads
    fun deselectMedia(
        media: MediaFile,
        selectionBefore: MediaSelection = selectionState.get()
    ) {
        selectionState.set(selectionBefore.remove(media))
    }
    
    private fun dispatchResult(result: MediaPickerResult) {
        // With no callback configured the result is silently dropped.
        config.resultCallback?.onResult(result)
    }
    
    private fun dispatchFileSelected(file: MediaFile) {
        // The listener also gets this session, so it can change the selection in response.
        config.fileSelectedListener?.onFileSelected(
            file,
            this
        )
    }
    
    /**
     * 关闭会话
     *
     * 释放上下文引用。
     *
     */
    override fun close() {
        contextOrNull = null
    }
}
