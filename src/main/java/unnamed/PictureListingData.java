/*
 * Holds four LiveData streams for a paged list of strings: the paged list, the total count as a
 * String, a loading flag and a result state flag. It rejects null arguments when constructed and
 * never changes its fields afterwards. It defines equals, hashCode and toString over all four
 * fields in the same order, in the way a Kotlin data class does.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class PictureListingData {
    @NotNull
    private final LiveData<PagedList<String>> pagedList;
    @NotNull
    private final LiveData<String> totalCount;
    @NotNull
    private final LiveData<Boolean> loading;
    @NotNull
    private final LiveData<Boolean> resultState;

    /**
     * All four arguments are required. Each one is passed to Intrinsics.f with its parameter name before
     * it is stored.
     */
    public PictureListingData(@NotNull LiveData<PagedList<String>> pagedList, @NotNull LiveData<String> totalCount, @NotNull LiveData<Boolean> loading, @NotNull LiveData<Boolean> resultState) {
        // The calls are Intrinsics.checkNotNullParameter. They run before any field is set, so a
        // null argument throws with that parameter's name before a partly built object exists.
        Intrinsics.checkNotNullParameter(pagedList, "pagedList");
        Intrinsics.checkNotNullParameter(totalCount, "totalCount");
        Intrinsics.checkNotNullParameter(loading, "loading");
        Intrinsics.checkNotNullParameter(resultState, "resultState");
        this.pagedList = pagedList;
        this.totalCount = totalCount;
        this.loading = loading;
        this.resultState = resultState;
    }

    @NotNull
    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    @NotNull
    public final LiveData<PagedList<String>> getPagedList() {
        return this.pagedList;
    }

    @NotNull
    public final LiveData<Boolean> getResultState() {
        return this.resultState;
    }

    @NotNull
    public final LiveData<String> getTotalCount() {
        return this.totalCount;
    }

    /**
     * The fields are compared pairwise through Intrinsics.a. The set of fields compared here must stay
     * the same as in hashCode and toString.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PictureListingData)) {
            return false;
        } else {
            PictureListingData that = (PictureListingData)other;
            // Fields are compared in declaration order, and the first mismatch returns false.
            // Intrinsics.areEqual would also treat two nulls as equal, but the constructor never
            // lets a null in.
            if (!Intrinsics.areEqual(this.pagedList, that.pagedList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalCount, that.totalCount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.loading, that.loading)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.resultState, that.resultState);
            }
        }
    }

    public int hashCode() {
        // Calls hashCode on each field directly, which relies on the constructor's null checks.
        // With field hashes 1, 2, 3 and 4 the result is ((1*31+2)*31+3)*31+4 = 31810.
        int result = this.pagedList.hashCode();
        result = result * 31 + this.totalCount.hashCode();
        result = result * 31 + this.loading.hashCode();
        return result * 31 + this.resultState.hashCode();
    }

    @NotNull
    public String toString() {
        // Each field is written through its own toString, in the same order used by equals and
        // hashCode.
        return "PictureListingData(pagedList=" + this.pagedList + ", totalCount=" + this.totalCount + ", loading=" + this.loading + ", resultState=" + this.resultState + ")";
    }
}
