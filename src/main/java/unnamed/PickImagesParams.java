/*
 * Immutable parameters for picking and uploading images, written in the shape of a Kotlin data
 * class. It has a null-checked sceneToken, numeric limits and an optional format list. equals,
 * hashCode and toString cover all eight fields. The second constructor fills defaults for every
 * parameter except sceneToken from a bitmask.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @param sceneToken 业务场景
 * @param maxCount 最大选择数量
 * @param maxSizeMB 原图最大大小
 * @param maxWidth 图片压缩后的尺寸
 * @param compression 压缩后的图片质量
 * @param formatList 上传的图片的格式列表
 *
 */
public final class PickImagesParams {

    /**
     * Checked non-null in the primary constructor, so equals and hashCode can use it without null
     * checks.
     */
    @NotNull
    private final String sceneToken;

    private final int maxCount;

    private final int compression;

    private final int maxWidth;

    private final boolean includeGif;

    private final float maxSizeMB;

    private final float gifMaxSizeMB;

    /**
     * null is allowed, and equals and hashCode treat it as a value of its own, distinct from an
     * empty list.
     */
    @Nullable
    private final List<String> formatList;

    public PickImagesParams(
            @NotNull String sceneToken,
            int maxCount, int compression, int maxWidth,
            boolean includeGif, float maxSizeMB, float gifMaxSizeMB,
            @Nullable List<String> formatList) {
        // Throws before any field is set when sceneToken is null, for example when called from
        // Java.
        Intrinsics.checkNotNullParameter(sceneToken, "sceneToken");
        this.sceneToken = sceneToken;
        this.maxCount = maxCount;
        this.compression = compression;
        this.maxWidth = maxWidth;
        this.includeGif = includeGif;
        this.maxSizeMB = maxSizeMB;
        this.gifMaxSizeMB = gifMaxSizeMB;
        this.formatList = formatList;
    }

    public final int getCompression() {
        return this.compression;
    }

    @Nullable
    public final List<String> getFormatList() {
        return this.formatList;
    }

    public final float getGifMaxSizeMB() {
        return this.gifMaxSizeMB;
    }

    public final boolean isIncludeGif() {
        return this.includeGif;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    /**
     * Returns true for the same reference, then returns false at the first differing field, in
     * declaration order. Floats are compared with Float.compare, so NaN equals NaN, while 0.0 and
     * -0.0 differ.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof PickImagesParams) {
                PickImagesParams params = (PickImagesParams)other;
                if (!Intrinsics.areEqual(this.sceneToken, params.sceneToken)) {
                    return false;
                }

                if (this.maxCount != params.maxCount) {
                    return false;
                }

                if (this.compression != params.compression) {
                    return false;
                }

                if (this.maxWidth != params.maxWidth) {
                    return false;
                }

                if (this.includeGif != params.includeGif) {
                    return false;
                }

                // Float.compare agrees with the floatToIntBits values in hashCode, so equal
                // objects hash the same even for NaN.
                if (Float.compare(this.maxSizeMB, params.maxSizeMB) != 0) {
                    return false;
                }

                if (Float.compare(this.gifMaxSizeMB, params.gifMaxSizeMB) != 0) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.formatList, params.formatList)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public final float getMaxSizeMB() {
        return this.maxSizeMB;
    }

    public final int getMaxWidth() {
        return this.maxWidth;
    }

    @NotNull
    public final String getSceneToken() {
        return this.sceneToken;
    }

    /**
     * Combines the fields with multiplier 31 in the same order as equals. For example, with
     * sceneToken hash 1 and maxCount 9, the first step gives 1*31+9 = 40, then 40*31 plus
     * compression. Overflow wraps silently, which is harmless for a hash.
     */
    @Override
    public int hashCode() {
        int result = this.sceneToken.hashCode();
        result = (result * 31 + this.maxCount) * 31 + this.compression;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = (result * 31 + this.maxWidth) * 31 + Boolean.hashCode(this.includeGif);
        result = result * 31 + Float.floatToIntBits(this.maxSizeMB);
        result = result * 31 + Float.floatToIntBits(this.gifMaxSizeMB);
        result = result * 31;
        List<String> list = this.formatList;
        int listHash;
        if (list != null) {
            listHash = list.hashCode();
        } else {
            // A null list adds 0 after the last multiply by 31.
            listHash = 0;
        }

        return result + listHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "PickMultipleImagesAndUploadParams(sceneToken=" + this.sceneToken + ", maxCount=" + this.maxCount + ", compression=" + this.compression + ", maxWidth=" + this.maxWidth + ", includeGif=" + this.includeGif + ", maxSizeMB=" + this.maxSizeMB + ", gifMaxSizeMB=" + this.gifMaxSizeMB + ", formatList=" + this.formatList + ")";
    }

    // Applies the default values for the parameters flagged in mask.
    public PickImagesParams(String sceneToken, int maxCount, int compression, int maxWidth, boolean includeGif, float maxSizeMB, float gifMaxSizeMB, List formatList, int mask, DefaultConstructorMarker marker) {
        // Each mask bit from 2 to 128 replaces one argument with its default: maxCount 9,
        // compression 75, maxWidth 1600, includeGif false, maxSizeMB 3.0, gifMaxSizeMB 20.0 and
        // formatList null. For example, mask 6 sets maxCount to 9 and compression to 75 and keeps
        // the rest as passed. Bit 1 is never checked, so sceneToken is always taken as given and
        // is still null-checked.
        this(sceneToken, (mask & 2) != 0 ? 9 : maxCount, (mask & 4) != 0 ? 75 : compression,
                (mask & 8) != 0 ? 1600 : maxWidth, (mask & 16) != 0 ? false : includeGif,
                (mask & 32) != 0 ? 3.0F : maxSizeMB, (mask & 64) != 0 ? 20.0F : gifMaxSizeMB,
                (mask & 128) != 0 ? null : formatList);
    }
}
