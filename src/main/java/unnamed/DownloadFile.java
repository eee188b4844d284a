package unnamed;

import com.sankuai.ng.rms.download.DownloadStatus;

import java.util.Objects;

/**
 * One row of the download list as the page shows it: the task's id, name, state, size and
 * progress, and whether the row is in selection mode, selected and can be tapped.
 */
public final class DownloadFile {
    private final String id;
    private final String fileName;
    private final DownloadStatus status;
    private final long fileSize;
    private final String sizeText;
    private final int progress;
    private final boolean selectionMode;
    private final boolean selected;
    private final boolean clickable;

    public DownloadFile(String id, String fileName, DownloadStatus status, long fileSize, String sizeText,
            int progress, boolean selectionMode, boolean selected, boolean clickable) {
        this.id = id;
        this.fileName = fileName;
        this.status = status;
        this.fileSize = fileSize;
        this.sizeText = sizeText;
        this.progress = progress;
        this.selectionMode = selectionMode;
        this.selected = selected;
        this.clickable = clickable;
    }

    public String getFileId() {
        return id;
    }

    public String getName() {
        return fileName;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public long getFileSize() {
        return fileSize;
    }

    /** The size as text, e.g. "1.2MB". */
    public String getSizeText() {
        return sizeText;
    }

    /** Downloaded share in percent, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    /** Whether the list is in edit (selection) mode. */
    public boolean isEditMode() {
        return selectionMode;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * Rows are equal when every field is; the list diff uses it to skip unchanged rows.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadFile)) {
            return false;
        }
        DownloadFile that = (DownloadFile) other;
        return fileSize == that.fileSize && progress == that.progress && selectionMode == that.selectionMode
                && selected == that.selected && clickable == that.clickable && Objects.equals(id, that.id)
                && Objects.equals(fileName, that.fileName) && status == that.status && Objects.equals(sizeText, that.sizeText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, fileName, status, fileSize, sizeText, progress, selectionMode, selected, clickable);
    }
}
