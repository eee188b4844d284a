/*
 * Enumerates three participation modes, each with a numeric code and a display description that
 * getContent also returns for ContentSource. The companion maps a description back to its constant
 * and turns it into a nullable Boolean for the auto-participation choice.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ParticipationType implements ContentSource {
    ALL_TYPE(0, "全部参与方式") {
        @NotNull
        @Override
        public String getContent() {
            return getDescription();
        }
    },
    AUTO_EFFECTED(1, "收银机点餐自动参与") {
        @NotNull
        @Override
        public String getContent() {
            return getDescription();
        }
    },
    NOT_AUTO_EFFECTED(2, "收银机点餐不自动参与") {
        @NotNull
        @Override
        public String getContent() {
            return getDescription();
        }
    };

    private final int code;
    @NotNull
    private final String description;

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    ParticipationType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public static final class Companion {
        @NotNull
        public final ParticipationType fromDescription(@NotNull String descrpition) {
            Intrinsics.checkNotNullParameter(descrpition, "descrpition");
            ParticipationType[] values = ParticipationType.values();
            ParticipationType participationType = null;
            for (ParticipationType it : values) {
                if (it.getDescription().equals(descrpition)) {
                    participationType = it;
                    break;
                }
            }
            return participationType != null ? participationType : ALL_TYPE;
        }

        @Nullable
        public final Boolean parseAutoEffected(@NotNull String descrpition) {
            Intrinsics.checkNotNullParameter(descrpition, "descrpition");
            // AUTO_EFFECTED gives TRUE, NOT_AUTO_EFFECTED gives FALSE, and ALL_TYPE or unknown
            // text gives null; the description is looked up up to twice.
            return fromDescription(descrpition) == AUTO_EFFECTED ? Boolean.TRUE : fromDescription(descrpition) ==
                    NOT_AUTO_EFFECTED ? Boolean.FALSE : null;
        }

        private Companion() {
        }

        /**
         * Marker constructor, used only to build the single companion at the end of the enum.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Immutable list of all constants in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion companion = new Companion(null);
}
