/*
 * Holds a session's selected files as an immutable, ordered list: every change returns a new
 * MediaSelection, or the same instance when nothing changes, so callers must keep the returned
 * value. Files are told apart by id for adding and removing, while the PickerConfig supplies the
 * max count and single-type rule that canAdd and selectIfAllowed enforce.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.session

import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType

/**
 * Ordered selected-file collection for one picker session.
 *
 * The collection applies the selection rules of max count and single media type.
 */
class MediaSelection internal constructor(
    private val files: List<MediaFile>,
    private val config: PickerConfig,
) : List<MediaFile> {

    override val size: Int
        get() = files.size

    override fun get(index: Int): MediaFile = files[index]

    override fun contains(element: MediaFile): Boolean = files.contains(element)

    override fun containsAll(elements: Collection<MediaFile>): Boolean = files.containsAll(elements)

    /**
     * Matches by id, so a file with the same id but other fields still gives its position; returns
     * -1 when no id matches.
     */
    override fun indexOf(element: MediaFile): Int = indexOfFirst { it.id == element.id }

    override fun lastIndexOf(element: MediaFile): Int = files.lastIndexOf(element)

    override fun isEmpty(): Boolean = files.isEmpty()

    override fun iterator(): Iterator<MediaFile> = files.iterator()

    override fun listIterator(): ListIterator<MediaFile> = files.listIterator()

    override fun listIterator(index: Int): ListIterator<MediaFile> = files.listIterator(index)

    override fun subList(fromIndex: Int, toIndex: Int): List<MediaFile> = files.subList(fromIndex, toIndex)


    fun canAdd(file: MediaFile): Boolean {
        if (!canSelect) return false

        // With isSingleType set, a file is accepted only if it is a video exactly when the
        // selection already holds a video: an image-only selection plus a video gives true ==
        // false, so the video is rejected.
        return if (config.isSingleType && files.isNotEmpty()) {
            (file.type == MediaType.VIDEO) == files.any { it.type == MediaType.VIDEO }
        } else {
            true
        }
    }

    /**
     * Skips the count and type checks; use selectIfAllowed to respect them.
     */
    fun plus(file: MediaFile): MediaSelection {
        if (containsId(file.id)) return this
        return MediaSelection(files + file, config)
    }

    fun withoutId(id: Long): MediaSelection {
        if (!containsId(id)) return this
        return MediaSelection(files.filter { it.id != id }, config)
    }

    fun selectIfAllowed(file: MediaFile): MediaSelection {
        if (containsId(file.id)) return this
        return if (canAdd(file)) MediaSelection(files + file, config) else this
    }

    fun containsId(id: Long): Boolean = files.any { it.id == id }

    fun withoutFile(file: MediaFile): MediaSelection = withoutId(file.id)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaSelection) return false
        return files == other.files &&
            config == other.config
    }

    override fun hashCode(): Int {
        var result = files.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "Selection(files=$files, config=$config)"
    }

    val canSelect: Boolean
        get() = files.size < config.maxCount

}
