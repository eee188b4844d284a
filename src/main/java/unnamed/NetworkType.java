/*
 * Connection kinds with integer codes: WIFI 0, MOBILE 1, MOBILE_2G to MOBILE_5G 2 to 5, NONE -1.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum NetworkType {
    WIFI(0), MOBILE(1), MOBILE_2G(2), MOBILE_3G(3), MOBILE_4G(4), MOBILE_5G(5), NONE(-1);

    private static final EnumEntries valueMap = EnumEntriesKt.enumEntries(values());
    private final int code;

    NetworkType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
