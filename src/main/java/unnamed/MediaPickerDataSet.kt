package unnamed

import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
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

    private val loaded = MutableStateFlow(-1 to emptyList<MediaFile>())

    /**
     * The page value only tags the loaded list; each change makes mapLatest cancel any load in
     * progress and fetch the whole list again. Eager sharing starts the first load at construction.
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
            loaded.value = page to listFiles
            listFiles
        }.stateIn(session.scope, SharingStarted.Eagerly, emptyList())
        .toCachedStateFlow(session.scope)

    val filteredItems: CachedStateFlow<List<MediaFolder>> = mediaFiles.flow
        .mapLatest { collection ->
            MediaFolderGrouper.buildFolders(session.context,collection)
        }.stateIn(session.scope, SharingStarted.Eagerly, emptyList())
        .toCachedStateFlow(session.scope)

    suspend fun loadMediaFiles(): List<MediaFile> {
        // Waits for the load of the page that incrementPage() requests; the page index identifies
        // the reloaded list.
        val target = pageMutex.value + 1
        val first = session.scope.async { loaded.first { it.first >= target }.second }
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
