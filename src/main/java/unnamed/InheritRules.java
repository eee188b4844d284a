/*
 * Holds a fixed list of two inherit modes and looks up a mode's display text by its numeric code.
 * When no mode matches, it falls back to the text of INHERIT_FOR_DISH. The companion's getRules
 * and loadRules both return the same static list.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InheritRules {

    @NotNull
    public static final InheritRules.Companion companion = new InheritRules.Companion((DefaultConstructorMarker) null);

    /**
     * nameForCode scans this list in order and takes the first mode whose code matches.
     */
    private static final List<InheritMode> inheritRules = CollectionUtils5.listOf(new InheritMode[]{InheritMode.INHERIT_FOR_DISH, InheritMode.NO_INHERIT_TAX_RATE});

    public static final List getInheritRules() {
        return inheritRules;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List<InheritMode> getRules() {
            return this.loadRules();
        }

        public final List<InheritMode> loadRules() {
            return InheritRules.getInheritRules();
        }

        /**
         * A code matching NO_INHERIT_TAX_RATE returns that mode's text. A code matching neither
         * entry returns INHERIT_FOR_DISH's text, so an unknown code never fails the lookup.
         */
        @NotNull
        public final String nameForCode(int code) {
            Iterator iterator = this.loadRules().iterator();

            Object found;
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    InheritMode it = (InheritMode) element;
                    if (it.getCode() != code) {
                        continue;
                    }

                    found = element;
                    break;
                }

                // Reached only when the iterator runs out without a match.
                found = null;
                break;
            }

            InheritMode mode = (InheritMode) found;
            String targetStr = (mode != null ? mode : InheritMode.INHERIT_FOR_DISH).getText();
            return targetStr;
        }
    }
}
