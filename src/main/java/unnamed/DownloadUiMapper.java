/*
 * Converts download records into display models for a download list, either one record at a time
 * or as a whole list. Each model carries the raw byte size, a human-readable size string and a
 * whole-number progress percentage. It also carries the caller's selection-mode and selected flags
 * and the record's own interactivity flag. The mapper holds no state, and its constructor is
 * private, so the single shared instance is the only one.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ng.rms.download.DownloadFileInfo;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadUiMapper {

    @NotNull
    public static final DownloadUiMapper INSTANCE = new DownloadUiMapper();

    private DownloadUiMapper() {
    }

    /**
     * Picks the first unit whose value is below 1024: 1536 gives 1.5 KB and 5242880 gives 5.0 MB,
     * while zero or negative sizes give an empty string. The decimal mark follows the default
     * locale used by String.format.
     */
    private final String formatSize(long sizeBytes) {
        if (sizeBytes <= 0) {
            return "";
        }
        if (sizeBytes < 1024) {
            return sizeBytes + " B";
        }
        double sizeKb = sizeBytes / 1024.0d;
        double sizeMb = sizeKb / 1024.0d;
        if (sizeKb < 1024.0d) {
            String formatted = String.format("%.1f KB", Arrays.copyOf(new Object[]{Double.valueOf(sizeKb)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        }
        if (sizeMb < 1024.0d) {
            String formatted = String.format("%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(sizeMb)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        }
        String formatted = String.format("%.1f GB", Arrays.copyOf(new Object[]{Double.valueOf(sizeMb / 1024.0d)}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    /**
     * Whole percent of the file already downloaded, truncated rather than rounded: 999 of 1000
     * bytes gives 99, so only a complete download reaches 100. An unknown or zero total, or a
     * negative downloaded count, gives 0, and every call is logged.
     */
    private final int getProgressPercentage(long downloadSize, long fileSize) {
        int percentage;
        if (fileSize <= 0 || downloadSize < 0) {
            percentage = 0;
        } else if (downloadSize >= fileSize) {
            percentage = 100;
        } else {
            int calculatedPercentage = (int) ((downloadSize * 100) / fileSize);
            percentage = RangesKt.coerceIn(calculatedPercentage, 0, 100);
        }
        ELog.debug("UiModelMapper", "getProgressPercentage: soFar=" + downloadSize + ", total=" + fileSize + ", percent=" + percentage);
        return percentage;
    }

    /**
     * Selection state comes from the caller, not from the record, so the same record maps
     * differently in and out of selection mode.
     */
    @NotNull
    public final DownloadFile toUiModel(@NotNull DownloadFileInfo fileInfo, boolean isSelectionMode, boolean isSelected) {
        Intrinsics.checkNotNullParameter(fileInfo, "fileInfo");
        return new DownloadFile(fileInfo.getId(), fileInfo.getFileName(), fileInfo.getStatus(), fileInfo.getFileSize(), formatSize(fileInfo.getFileSize()), getProgressPercentage(fileInfo.getDownloadSize(), fileInfo.getFileSize()), isSelectionMode, isSelected, canInteract(fileInfo));
    }

    private final boolean canInteract(DownloadFileInfo fileInfo) {
        return fileInfo.isInteractive();
    }

    @NotNull
    public final List<DownloadFile> toUiModels(@NotNull List<DownloadFileInfo> fileInfos, boolean isSelectionMode, @NotNull Set<String> selectedIds, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(fileInfos, "fileInfos");
        Intrinsics.checkNotNullParameter(selectedIds, "selectedIds");
        Intrinsics.checkNotNullParameter(context, "context");
        List<DownloadFileInfo> list = fileInfos;
        // The list is presized to the input's size, since each record yields exactly one model.
        ArrayList<DownloadFile> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (DownloadFileInfo it : list) {
            // Output keeps input order, and a record counts as selected when its id is in
            // selectedIds.
            mapped.add(INSTANCE.toUiModel(it, isSelectionMode, selectedIds.contains(it.getId())));
        }
        return mapped;
    }
}
