/*
 * Immutable value object holding the options for one image pick: scene token, source, count,
 * compression, size limits, clipping, alpha, GIF and format filters. The constructor rejects a
 * null sceneToken or source. equals and hashCode cover all twelve fields in the same order, and
 * toString prints each of them.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class PickImageParams {
    /**
     * Never null, because the constructor checks it before assignment.
     */
    @NotNull
    private final String sceneToken;

    @NotNull
    private final PickSource source;

    /**
     * 最大选择数量限制。
     */
    private final int maxCount;

    /**
     * 压缩质量。
     */
    private final int compression;

    /**
     * 图片最大宽度。
     */
    private final int maxWidth;

    /**
     * 图片最大高度。
     */
    private final int maxHeight;

    /**
     * 是否启用图片裁剪。
     */
    private final boolean clipEnabled;

    /**
     * Optional; null is allowed here and contributes 0 to hashCode.
     */
    @Nullable
    private final ClipConfig clipRatio;

    /**
     * 限制图片大小，单位为MB。
     */
    private final float maxSizeMB;

    /**
     * 压缩时保持图片透明度。
     */
    private final boolean preserveAlpha;

    /**
     * 是否包含 GIF。
     */
    private final boolean includeGif;

    /**
     * 图片格式列表。
     */
    @Nullable
    private final List<String> formatList;

    public PickImageParams(@NotNull String sceneToken, @NotNull PickSource source, int maxCount, int compression,
                           int maxWidth, int maxHeight, boolean clipEnabled, @Nullable ClipConfig clipRatio,
                           float maxSizeMB, boolean preserveAlpha, boolean includeGif, @Nullable List<String> formatList) {
        // Both checks throw before any field is set, which lets hashCode and toString use these
        // two fields without null checks.
        Intrinsics.checkNotNullParameter(sceneToken, "sceneToken");
        Intrinsics.checkNotNullParameter(source, "source");
        this.sceneToken = sceneToken;
        this.source = source;
        this.maxCount = maxCount;
        this.compression = compression;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.clipEnabled = clipEnabled;
        this.clipRatio = clipRatio;
        this.maxSizeMB = maxSizeMB;
        this.preserveAlpha = preserveAlpha;
        this.includeGif = includeGif;
        this.formatList = formatList;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof PickImageParams)) return false;

        PickImageParams o = (PickImageParams) other;
        if (!Intrinsics.areEqual(sceneToken, o.sceneToken)) return false;
        // source and clipRatio are compared by reference with !=, while the other object fields go
        // through Intrinsics.areEqual, which accepts nulls.
        if (source != o.source) return false;
        if (maxCount != o.maxCount) return false;
        if (compression != o.compression) return false;
        if (maxWidth != o.maxWidth) return false;
        if (maxHeight != o.maxHeight) return false;
        if (clipEnabled != o.clipEnabled) return false;
        if (clipRatio != o.clipRatio) return false;
        // Float.compare treats NaN as equal to NaN and treats 0.0f as different from -0.0f, so a
        // maxSizeMB of 0.0f on one instance and -0.0f on the other makes them unequal.
        if (Float.compare(maxSizeMB, o.maxSizeMB) != 0) return false;
        if (preserveAlpha != o.preserveAlpha) return false;
        if (includeGif != o.includeGif) return false;
        if (!Intrinsics.areEqual(formatList, o.formatList)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fold with 31: the running total is multiplied by 31 before each field's hash is added.
        int result = sceneToken.hashCode();
        result = 31 * result + source.hashCode();
        result = 31 * result + maxCount;
        result = 31 * result + compression;
        result = 31 * result + maxWidth;
        result = 31 * result + maxHeight;

        // 处理 clipEnabled
        result = 31 * result + Boolean.hashCode(clipEnabled);

        // 处理 clipRatio 的可空性
        int clipRatioHash = (clipRatio == null) ? 0 : clipRatio.hashCode();
        // floatToIntBits below agrees with Float.compare in equals: 0.0f and -0.0f give different
        // bits, and all NaNs give one value.
        result = 31 * result + clipRatioHash;

        // 处理 maxSizeMB
        result = 31 * result + Float.floatToIntBits(maxSizeMB);

        // 处理两个 boolean
        result = 31 * result + Boolean.hashCode(preserveAlpha);
        // Boolean.hashCode adds 1231 for true and 1237 for false, the same as for clipEnabled
        // above.
        result = 31 * result + Boolean.hashCode(includeGif);

        // 处理列表的可空性
        result = 31 * result + (formatList == null ? 0 : formatList.hashCode());

        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "PickImageParams(" +
                "sceneToken=" + sceneToken + ", " +
                "source=" + source + ", " +
                "maxCount=" + maxCount + ", " +
                "compression=" + compression + ", " +
                "maxWidth=" + maxWidth + ", " +
                "maxHeight=" + maxHeight + ", " +
                "clipEnabled=" + clipEnabled + ", " +
                "clipRatio=" + clipRatio + ", " +
                "maxSizeMB=" + maxSizeMB + ", " +
                "preserveAlpha=" + preserveAlpha + ", " +
                "includeGif=" + includeGif + ", " +
                "formatList=" + formatList + ")";
    }
}
