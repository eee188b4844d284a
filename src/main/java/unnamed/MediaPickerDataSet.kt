package unnamed

import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

/**
 * 媒体选择器数据集合
 */
class MediaPickerDataSet(
    val dataSource: MediaFileProvider,
    private val session: Session
) {

    private val pageMutex = MutableStateFlow(0)

    private val isLoadRunning = MutableStateFlow(false)

    val isLoading: CachedStateFlow<Boolean> = isLoadRunning.toCachedFlow(session.scope)

    /**
     * The page value itself is unused; each change makes mapLatest cancel any load in progress and
     * fetch the whole list again. Eager sharing starts the first load at construction.
     */
    val mediaFiles: CachedStateFlow<List<MediaFile>> = pageMutex
        .mapLatest { page ->
            LogUtils4.info(TAG, "数据加载中")
            isLoadRunning.emit(true)
            val listFiles = withContext(Dispatchers.IO) {
                dataSource.getMediaFiles(session.context)
            }
            isLoadRunning.emit(false)
            LogUtils4.info(TAG, "数据加载完毕 size: ${listFiles.size}")
            listFiles
        }.stateIn(session.scope, SharingStarted.Eagerly, emptyList())
        .toCachedStateFlow(session.scope)

    val filteredItems: CachedStateFlow<List<MediaFolder>> = mediaFiles.flow
        .mapLatest { collection ->
            MediaFolderGrouper.buildFolders(session.context,collection)
        }.stateIn(session.scope, SharingStarted.Eagerly, emptyList())
        .toCachedStateFlow(session.scope)

    suspend fun loadMediaFiles(): List<MediaFile> {
        // The collector is started before the page is bumped: its first value is the current list,
        // the second the reloaded one, which is returned.
        val first = session.scope.async { mediaFiles.flow.take(2).last() }
        incrementPage()
        return first.await()
    }

    fun incrementPage(){
        pageMutex.value++
    }

    companion object {
        private const val TAG = "MediaPickerDataSet"
    }
}
