/*
 * Holds a fixed list of two InheritMode values, INHERIT_FOR_SIDE then NO_INHERIT_TAX_RATE, and a
 * Companion that exposes the list and maps a numeric code to a mode's text.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class TaxInheritRules {
    @NotNull
    public static final TaxInheritRules.Companion Companion = new TaxInheritRules.Companion((DefaultConstructorMarker) null);
    @NotNull
    private static final List<InheritMode> rules = CollectionsKt.mutableListOf(new InheritMode[]{InheritMode.INHERIT_FOR_SIDE, InheritMode.NO_INHERIT_TAX_RATE});

    public static final List getRules() {
        return rules;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Called by the static Companion field initializer; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final List<InheritMode> getRulesList() {
            return this.rules();
        }

        /**
         * Falls back to INHERIT_FOR_SIDE when no mode has the given code.
         */
        @NotNull
        public final String nameForCode(int code) {
            InheritMode found = null;

            // Scans in list order and stops at the first mode whose getCode equals the argument.
            for (InheritMode mode : this.rules()) {
                if (mode.getCode() == code) {
                    found = mode;
                    break;
                }
            }

            if (found == null) {
                found = InheritMode.INHERIT_FOR_SIDE;
            }

            return found.getText();
        }

        @NotNull
        public final List<InheritMode> rules() {
            return TaxInheritRules.getRules();
        }
    }
}
