/*
 * Lets a handler accept or reject media files for a session and react when files are added.
 */
package unnamed

import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

interface MediaSelectionHandler {
    fun canSelect(mediaFile: MediaFile, session: Session): Boolean

    fun onFileAdded(file: MediaFile, session: Session)

    val tag: String
}
