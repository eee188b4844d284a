/*
 * Holds one context of string identifiers, a timestamp and a mutable map of extra string pairs.
 * The six-argument constructor rejects null strings, and the masked constructor swaps chosen
 * arguments for defaults before delegating to it. The no-argument constructor chains through the
 * masked one, so every construction path ends in the null checks and a fresh empty extras map.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

//管理Poi上下文
public class PoiContext {

    @NotNull
    private String userName;
    @NotNull
    private String merchantNo;
    @NotNull
    private String tenantId;
    @NotNull
    private String poiId;
    @NotNull
    private String poiName;
    private long timestamp;
    @NotNull
    private final Map<String, String> extras;

    @NotNull
    public Map<String, String> getExtras() {
        return this.extras;
    }

    @NotNull
    public final String getMerchantNo() {
        return this.merchantNo;
    }

    @NotNull
    public final String getPoiId() {
        return this.poiId;
    }

    @NotNull
    public final String getTenantId() {
        return this.tenantId;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Each check throws before any field is assigned, so a context with a null string field is
     * never built.
     */
    public PoiContext(long timestamp, @NotNull String userName, @NotNull String merchantNo, @NotNull String tenantId, @NotNull String poiId, @NotNull String poiName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(poiId, "poiId");
        Intrinsics.checkNotNullParameter(poiName, "poiName");

        this.timestamp = timestamp;
        this.userName = userName;
        this.merchantNo = merchantNo;
        this.tenantId = tenantId;
        this.poiId = poiId;
        this.poiName = poiName;
        // A new LinkedHashMap per instance keeps extras in insertion order; getExtras returns this
        // same map, so changes made through it show up here.
        this.extras = (Map) (new LinkedHashMap());
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public PoiContext(long timestamp, String userName, String merchantNo, String tenantId, String poiId, String poiName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : timestamp,
                (mask & 2) != 0 ? "" : userName,
                (mask & 4) != 0 ? "" : merchantNo,
                (mask & 8) != 0 ? "" : tenantId,
                (mask & 16) != 0 ? "" : poiId,
                (mask & 32) != 0 ? "" : poiName);
    }

    public PoiContext() {
        // 62 is 2+4+8+16+32: all five strings become empty, while bit 1 is clear, so the explicit
        // 0L timestamp passes through unchanged.
        this(0L, (String) null, (String) null, (String) null, (String) null, (String) null, 62, (DefaultConstructorMarker) null);
    }
}
