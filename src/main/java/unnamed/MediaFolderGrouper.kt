/*
 * Groups media files into folders for a picker. All files are first sorted by dateModified,
 * largest first. The result starts with an "all media" folder (id -1) and, if any videos exist, an
 * "all videos" folder (id -2). One folder per folderId follows, ordered by file count, largest
 * first. Every folder uses its first file, the one with the largest dateModified, as its cover.
 */
package unnamed

import android.content.Context
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFolder
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType

object MediaFolderGrouper {

    fun buildFolders(context: Context, mediaFileList: List<MediaFile>): List<MediaFolder> {
        val folders = mutableListOf<MediaFolder>()
        
        // 构建"所有媒体"和"所有视频"文件夹
        val allMedia = mediaFileList.sortedWith(MediaDateComparator())
        val allVideos = allMedia.filter { it.type == MediaType.VIDEO }
        
        if (allMedia.isNotEmpty()) {
            folders.add(
                MediaFolder(
                    -1,
                    context.getString(R.string.all_media),
                    allMedia.first(),
                    allMedia
                )
            )
        }
        
        if (allVideos.isNotEmpty()) {
            folders.add(
                MediaFolder(
                    -2,
                    context.getString(R.string.all_video),
                    allVideos.first(),
                    allVideos
                )
            )
        }
        
        // No files means neither virtual folder was added, so this returns an empty list.
        if (allMedia.isEmpty()) {
            return folders.toList()
        }
        
        val folderMap = linkedMapOf<Int, MediaFolder>()
        // groupBy keeps the date order inside each list, so mediaList.first() is that folder's
        // most recently modified file.
        allMedia.groupBy { it.folderId }.forEach { (folderId, mediaList) ->
            folderMap[folderId] = MediaFolder(
                folderId,
                mediaList.first().folderName,
                mediaList.first(),
                mediaList
            )
        }
        
        // The sort is stable, so folders of equal size keep their first-seen order. For example,
        // sizes 3, 5, 3 become 5, 3, 3.
        folders.addAll(folderMap.values.sortedWith(FolderSizeComparator()))
        
        return folders.toList()
    }

    private class MediaDateComparator : Comparator<MediaFile> {
        override fun compare(o1: MediaFile, o2: MediaFile): Int {
            // The arguments are swapped to sort in descending order, so the largest dateModified
            // comes first.
            return compareValues(o2.dateModified, o1.dateModified)
        }
    }

    private class FolderSizeComparator : Comparator<MediaFolder> {
        override fun compare(o1: MediaFolder, o2: MediaFolder): Int {
            return compareValues(o2.files.size, o1.files.size)
        }
    }
}
