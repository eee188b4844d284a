/*
 * Organization kinds, each with a numeric code; UNKNOW uses -1.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum OrganizationType {
    HEADQUARTERS(1),
    BRANCH(2),
    REGIONAL(3),
    DISTRIBUTION(4),
    POI(5),
    UNKNOW(-1);

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Holds all constants in declaration order as Kotlin EnumEntries; despite the name, it is a
     * list and is not keyed by code.
     */
    private static final EnumEntries BY_CODE = EnumEntriesKt.enumEntries(values());
    private final int code;

    OrganizationType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Has no members; the public constructor ignores its marker argument and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
