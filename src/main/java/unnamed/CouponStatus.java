/*
 * Enumerates coupon states, each paired with a fixed integer code and a Chinese description label.
 * Only the code has a getter; codeMap holds the list of enum entries, and Companion has nothing
 * beyond its constructors.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public enum CouponStatus {

    /**
     * Codes run 0 to 3 in declaration order, so each constant's code equals its ordinal.
     */
    EFFECTIVE(0, "有效"),
    DELETED(1, "已删除"),
    UN_ISSUED(2, "未下发"),
    UN_EFFECTIVE(3, "已失效"),
    ;

    private static final EnumEntries<CouponStatus> codeMap = EnumEntriesKt.enumEntries(CouponStatus.values());

    @NotNull
    public static final Companion Companion = new Companion(null);

    private final int code;
    @NotNull
    private final String description;

    public final int getCode() {
        return this.code;
    }

    CouponStatus(int i, String str) {
        this.code = i;
        this.description = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
