/*
 * Models the states the download list can be in: loading, a network error with its message,
 * content with mapped UI items, or empty. The private constructor means only the nested classes
 * can extend it. The ViewModel compares old and new states with equals before setting them, so the
 * value equality of NetworkError and Content decides when a new state is actually published.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DownloadFile;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListState {
    private ListState() {
    }

    /**
     * A singleton with no equals override, so two Loading values are equal only by identity.
     */
    public static final class Loading extends ListState {
        @NotNull
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class NetworkError extends ListState {
        @NotNull
        private final String message;

        public NetworkError(@NotNull String message) {
            this.message = message;
        }

        @NotNull
        public String toString() {
            return "NetworkError(message=" + message + ")";
        }

        /**
         * Two errors with the same message are equal, so setting the same error twice compares
         * equal.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o)
                return true;
            if (!(o instanceof NetworkError))
                return false;
            NetworkError networkError = (NetworkError) o;
            if (!Intrinsics.areEqual(message, networkError.message))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }

    public static final class Content extends ListState {
        @NotNull
        private final List<DownloadFile> files;

        public Content(@NotNull List<DownloadFile> files) {
            this.files = files;
        }

        @NotNull
        public final List<DownloadFile> getFiles() {
            return files;
        }

        @NotNull
        public String toString() {
            return "Content(files=" + files + ")";
        }

        /**
         * Equal when the item lists are equal element by element, as List.equals defines it.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o)
                return true;
            if (!(o instanceof Content))
                return false;
            Content content = (Content) o;
            if (!Intrinsics.areEqual(files, content.files))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return files.hashCode();
        }
    }

    /**
     * A singleton like Loading; refreshContentState uses it whenever the raw list is empty.
     */
    public static final class Empty extends ListState {
        @NotNull
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
