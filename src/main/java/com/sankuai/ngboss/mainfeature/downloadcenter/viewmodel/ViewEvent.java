/*
 * Describes one-off messages from the ViewModel to the download center screen: a file found
 * deleted, a toast, a network error, or a request to share a file by path and name. The private
 * constructor limits subclasses to the nested classes. The two singletons have no fields, and the
 * other three compare by field values, so events carrying the same data are equal. The ViewModel
 * raises these events through events as a result of repository errors or user actions; none of
 * them change the list state.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewEvent {
    private ViewEvent() {
    }

    /**
     * Raised by shareFile when the file is missing on disk and has just been marked deleted. It
     * carries no data, so a single instance serves every case.
     */
    public static final class FileDeleted extends ViewEvent {
        @NotNull
        public static final FileDeleted INSTANCE = new FileDeleted();

        private FileDeleted() {
        }
    }

    /**
     * Used for every short user-facing message, including delete results, sharing problems and
     * repository failures other than a network outage.
     */
    public static final class ShowToast extends ViewEvent {
        @NotNull
        private final String message;

        public ShowToast(@NotNull String message) {
            this.message = message;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        @NotNull
        public String toString() {
            return "ShowToast(message=" + message + ")";
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o)
                return true;
            if (!(o instanceof ShowToast))
                return false;
            ShowToast showToast = (ShowToast) o;
            if (!Intrinsics.areEqual(message, showToast.message))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }

    /**
     * Raised only for NetworkUnavailable, and always together with a NetworkError list state
     * holding the same message.
     */
    public static final class ShowNetworkError extends ViewEvent {
        @NotNull
        private final String message;

        public ShowNetworkError(@NotNull String message) {
            this.message = message;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        @NotNull
        public String toString() {
            return "ShowNetworkError(message=" + message + ")";
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o)
                return true;
            if (!(o instanceof ShowNetworkError))
                return false;
            ShowNetworkError showNetworkError = (ShowNetworkError) o;
            if (!Intrinsics.areEqual(message, showNetworkError.message))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }

    /**
     * Raised only after shareFile has confirmed the file is completed, has a non-empty save path
     * and exists.
     */
    public static final class ShareFile extends ViewEvent {
        @NotNull
        private final String filePath;

        @NotNull
        private final String fileName;

        public ShareFile(@NotNull String filePath, @NotNull String fileName) {
            this.filePath = filePath;
            this.fileName = fileName;
        }

        @NotNull
        public final String getFileName() {
            return fileName;
        }

        @NotNull
        public final String getFilePath() {
            return filePath;
        }

        @NotNull
        public String toString() {
            return "ShareFile(filePath=" + filePath + ", fileName=" + fileName + ")";
        }

        /**
         * Both fields must match. Because the path's hash is multiplied by 31 before the name's
         * hash is added, swapping path and name generally gives a different hash.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o)
                return true;
            if (!(o instanceof ShareFile))
                return false;
            ShareFile shareFile = (ShareFile) o;
            if (!Intrinsics.areEqual(filePath, shareFile.filePath))
                return false;
            if (!Intrinsics.areEqual(fileName, shareFile.fileName))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return (filePath.hashCode() * 31) + fileName.hashCode();
        }
    }
}
