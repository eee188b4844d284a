/*
 * Login modes, each carrying a numeric code returned by getCode. The codes 1, 7 and 6 do not
 * follow declaration order, so use getCode, not ordinal(), when a number is needed.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * 登录方式
 */
public enum LoginType2 {

    FIND_PASSWORD(1),

    UNLOGIN_FIND_PWD(7),


    MOBILE_LOGIN(6);

    private final int code;

    private static final EnumEntries codeLookup;

    static {
        codeLookup = EnumEntriesKt.enumEntries(values());
    }

    LoginType2(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }

}
