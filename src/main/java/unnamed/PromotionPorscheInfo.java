/*
 * Value holder for an app code, device id and device fingerprint, all nullable, with equality,
 * hashing and text built from all three fields. A mask constructor lets unspecified arguments
 * default to null, and the no-argument constructor uses it to produce an instance whose fields are
 * all null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionPorscheInfo {
    @Nullable
    private Integer appCode;
    @Nullable
    private String deviceId;
    @Nullable
    private String deviceFingerprint;

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PromotionPorscheInfo)) {
            return false;
        } else {
            PromotionPorscheInfo that = (PromotionPorscheInfo)other;
            // Fields compare with null-aware equality, so two instances whose fields are all null
            // are equal.
            if (!Intrinsics.areEqual(this.appCode, that.appCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.deviceFingerprint, that.deviceFingerprint);
            }
        }
    }

    @Override
    public int hashCode() {
        int result;
        int appCodeHash;
        if (this.appCode == null) {
            appCodeHash = 0;
        } else {

            appCodeHash = this.appCode.hashCode();
        }

        // Combined as (h(appCode) * 31 + h(deviceId)) * 31 + h(fingerprint), with null counting as
        // 0; e.g. appCode 1 and two nulls give 961.
        result = 31 * appCodeHash;
        String text = this.deviceId;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.deviceFingerprint;

        int fingerprintHash = text == null ? 0 : text.hashCode();
        return result + fingerprintHash;
    }

    @Override
    @NotNull
    public String toString() {
        Integer code = this.appCode;
        String id = this.deviceId;
        String fingerprint = this.deviceFingerprint;
        return "PromotionPorsche(appCode=" + code + ", deviceId=" + id + ", deviceFingerprint=" + fingerprint + ")";
    }
    public PromotionPorscheInfo(@Nullable Integer appCode, @Nullable String deviceId, @Nullable String deviceFingerprint) {
        this.appCode = appCode;
        this.deviceId = deviceId;
        this.deviceFingerprint = deviceFingerprint;
    }
    /**
     * Bit 1 nulls appCode, bit 2 deviceId and bit 4 deviceFingerprint; the marker only sets this
     * signature apart.
     */
    public PromotionPorscheInfo(Integer appCode, String deviceId, String deviceFingerprint, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : appCode, (mask & 2) != 0 ? null : deviceId, (mask & 4) != 0 ? null : deviceFingerprint);
    }

    public PromotionPorscheInfo() {
        // Mask 7 sets all three bits, so every field is null.
        this(null, null, null, 7, null);
    }
}
