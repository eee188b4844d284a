/*
 * Holds a read-only list of selected media files with the picker config that limits it. Reads
 * delegate to the wrapped list. Edits never change an instance: each edit returns a new
 * MediaSelection, or this one when nothing changes. Identity for adding and removing is the file
 * id, so a second file with an existing id is ignored.
 */
package unnamed

import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType

class MediaSelection(private val files: List<MediaFile>, private val config: MediaPickerConfig) : List<MediaFile> {

    override val size: Int
        get() = files.size

    override fun contains(element: MediaFile): Boolean {
        return files.contains(element)
    }

    override fun containsAll(elements: Collection<MediaFile>) = files.containsAll(elements)

    /**
     * Two selections are equal only when both the file lists and the configs are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaSelection) return false

        if (files != other.files) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        var result = files.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun get(index: Int): MediaFile = files[index]

    override fun indexOf(element: MediaFile): Int {
        // Matches by id, unlike contains and lastIndexOf, which use MediaFile equality, and
        // returns -1 when no id matches.
        return files.indexOfFirst { it.id == element.id }
    }

    override fun isEmpty() = files.isEmpty()

    override fun iterator() = files.iterator()

    override fun lastIndexOf(element: MediaFile): Int {
        return files.lastIndexOf(element)
    }

    override fun listIterator() = files.listIterator()

    override fun listIterator(index: Int) = files.listIterator(index)

    override fun subList(fromIndex: Int, toIndex: Int) = files.subList(fromIndex, toIndex)

    fun addMedia(media: MediaFile): MediaSelection {
        // A duplicate id returns this before any limit or type check runs.
        if (containsId(media.id)) return this
        if (canAddMedia(media)) {
            return MediaSelection(files + media, config)
        }
        return this
    }

    /**
     * Skips the count limit and the single-type rule, so the result can hold more than
     * config.maxCount files or mix videos with other types.
     */
    fun appendMedia(media: MediaFile): MediaSelection {
        if (containsId(media.id)) return this
        return MediaSelection(files + media, config)
    }

    fun removeMedia(media: MediaFile): MediaSelection {
        return removeById(media.id)
    }

    override fun toString(): String {
        return "Selection(files=$files, config=$config)"
    }

    /**
     * 是否未达到选择上限
     *
     * @return true 未达到上限，允许添加；false 已达到上限
     */
    fun isUnderLimit(): Boolean {
        // With maxCount 9, eight files gives true and nine gives false; a maxCount of zero or less
        // never allows an add.
        return files.size < config.maxCount
    }

    /**
     * 根据配置判断是否可以添加该媒体文件
     */
    fun canAddMedia(media: MediaFile): Boolean {
        val isUnderLimit = isUnderLimit()
        if (!isUnderLimit) return false

        // In single-type mode, the first file sets the kind: with one image selected, a video
        // gives isVideo true and hasVideo false, so it is refused, while another image is
        // accepted.
        if (config.isSingleType) {
            if (files.isEmpty()) return true
            val isVideo = media.type == MediaType.VIDEO
            val hasVideo = files.any { it.type == MediaType.VIDEO }
            return hasVideo == isVideo
        } else {
            return true
        }
    }

    fun removeById(id: Long): MediaSelection {
        // An unknown id returns the same instance, so callers can compare by reference to see
        // whether anything was removed.
        if (!containsId(id)) return this
        return MediaSelection(files.filterNot { it.id == id }, config)
    }

    fun containsId(id: Long): Boolean {
        return files.any { it.id == id }
    }
}
