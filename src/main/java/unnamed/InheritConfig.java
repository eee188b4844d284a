/*
 * Holds a fixed list of two InheritMode values and looks up a mode's display text by its numeric
 * code, all through the Companion. getTypes and getAllTypes return the same static list.
 * getLabelByType scans that list in order and falls back to INHERIT_FOR_SIDE when no code matches.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InheritConfig {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final List<InheritMode> inheritTypes = CollectionUtils5.listOf(InheritMode.INHERIT_FOR_SIDE, InheritMode.NO_INHERIT_DEPARTMENT);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor so the
         * static Companion field can be built.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final List<InheritMode> getTypes() {
            return getAllTypes();
        }

        @NotNull
        public final List<InheritMode> getAllTypes() {
            return InheritConfig.inheritTypes;
        }

        /** Returns the text of the mode with the given code, falling back to INHERIT_FOR_SIDE. */
        @NotNull
        public final String getLabelByType(int i) {
            Object obj;
            // Linear scan in list order, so INHERIT_FOR_SIDE is compared first and the first mode
            // whose code equals i wins.
            Iterator<InheritMode> it = getAllTypes().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((InheritMode) obj).getCode() == i) {
                    break;
                }
            }
            InheritMode inheritMode = (InheritMode) obj;
            if (inheritMode == null) {
                // For example, a code matching neither mode leaves obj null after the loop, and
                // INHERIT_FOR_SIDE's text is returned.
                inheritMode = InheritMode.INHERIT_FOR_SIDE;
            }
            return inheritMode.getText();
        }
    }
}
