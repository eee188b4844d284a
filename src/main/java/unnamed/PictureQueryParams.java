/*
 * Value holder for a picture query: an optional keyword plus a page size and page number. All
 * three are set in the constructor and exposed through getters only. Equality and hashing use all
 * three fields, and a null keyword matches only another null keyword.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * 查询条件
 */
public final class PictureQueryParams {
    /**
     * 关键字
     */
    @Nullable
    private String keyWord;
    /**
     * 分页大小
     */
    private int pageSize;
    /**
     * 当前页
     */
    private int pageNo;

    public PictureQueryParams(@Nullable String keyWord, int pageSize, int pageNo) {
        this.keyWord = keyWord;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    @Nullable
    public final String getKeyWord() {
        return keyWord;
    }

    public final int getPageNo()
    {
        return pageNo;
    }

    public final int getPageSize()
    {
        return pageSize;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PictureQueryParams)) {
            return false;
        } else {
            PictureQueryParams that = (PictureQueryParams)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
            // keyword never equals a non-null one.
            if (!Intrinsics.areEqual(this.keyWord, that.keyWord)) {
                return false;
            } else if (this.pageSize != that.pageSize) {
                return false;
            } else {
                return this.pageNo == that.pageNo;
            }
        }
    }

    @Override
    public int hashCode() {
        String keyWord = this.keyWord;
        int keyWordHash = keyWord != null ? keyWord.hashCode() : 0;
        // Worked example: a null keyword with pageSize 20 and pageNo 1 hashes to (0 * 31 + 20) *
        // 31 + 1 = 621.
        int result = (keyWordHash * 31 + this.pageSize) * 31;
        return result + this.pageNo;
    }

    @Override
    @NotNull
    public String toString() {
        return "PictureQueryParams(keyWord=" + this.keyWord + ", pageSize=" + this.pageSize + ", pageNo=" + this.pageNo + ")";
    }

}
