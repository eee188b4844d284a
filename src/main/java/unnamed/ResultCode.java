/*
 * Defines two result codes: SUCCESS with 0 and FAIL with -1, each carrying a message string.
 * getCode returns the number.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ResultCode {
    SUCCESS(0, "正常"),
    FAIL(-1, "异常");

    /**
     * Filled once at class initialization from values(), so it holds both constants in declaration
     * order, SUCCESS then FAIL.
     */
    private static final EnumEntries lookup;
    @NotNull
    public static final ResultCode.Companion Companion = new ResultCode.Companion((DefaultConstructorMarker)null);
    private final int code;
    @NotNull
    private final String message;

    private ResultCode(int code,  String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    static {
        lookup = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Has no members of its own. The public constructor ignores its marker argument and defers to
     * the private one, which is how the static Companion field gets created.
     */
    public static final class Companion {


        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
