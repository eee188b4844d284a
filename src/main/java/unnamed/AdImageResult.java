/*
 * Immutable value holding a download event type, a code and an optional ad bean, with value-based
 * equals, hashCode and toString.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class AdImageResult {
    @Nullable
    private final AdBridgeBean adBean;
    private final int code;
    @NotNull
    private final DownloadEvent2 type;

    @Nullable
    public final AdBridgeBean getAdBean() {
        return this.adBean;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final DownloadEvent2 getType() {
        return this.type;
    }

    public AdImageResult(@NotNull DownloadEvent2 type, int code, @Nullable AdBridgeBean adBean) {

        super();

        this.type = type;
        this.code = code;
        this.adBean = adBean;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdImageResult)) {
            return false;
        } else {
            AdImageResult that = (AdImageResult)other;
            // The type is compared by reference, then the code, then the bean through
            // Intrinsics.areEqual, which accepts nulls.
            if (this.type != that.type) {
                return false;
            } else if (this.code != that.code) {
                return false;
            } else {
                return Intrinsics.areEqual(this.adBean, that.adBean);
            }
        }
    }

    @Override
    public int hashCode() {
        int typeHash = this.type.hashCode();
        // Example: a type hash of 1 and code 2 give (1*31+2)*31 = 1023, plus 0 for a null bean.
        int result = ((typeHash * 31 + this.code) * 31);
        AdBridgeBean bean = this.adBean;
        return result + (bean == null ? 0 : bean.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "AdImageResult(type=" + this.type + ", code=" + this.code + ", adBean=" + this.adBean + ")";
    }
}
