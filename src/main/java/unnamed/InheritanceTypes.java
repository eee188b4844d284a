/*
 * Holds a fixed two-element list of InheritMode values and maps an integer code to the display
 * text of the matching mode. getAllTypes and getTypeList on the Companion both return that same
 * shared static list. nameForCode searches the list in order and falls back to
 * INHERIT_FOR_CATEGORY when no mode matches.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InheritanceTypes {
    @NotNull
    public static final InheritanceCompanion Companion = new InheritanceCompanion(null);
    /**
     * Order matters here. nameForCode returns the first mode whose code matches, and the first
     * entry, INHERIT_FOR_CATEGORY, is also the fallback for an unknown code.
     */
    @NotNull
    private static final List<InheritMode> defaultTypes = CollectionUtils5.listOf(new InheritMode[]{InheritMode.INHERIT_FOR_CATEGORY, InheritMode.NO_INHERIT_DEPARTMENT});

    /**
     * Returns the shared static list itself, not a copy, so every caller sees the same instance.
     */
    public static final List getDefaultTypes() {
        return InheritanceTypes.defaultTypes;
    }

    public final static class InheritanceCompanion {
        private InheritanceCompanion() {
        }

        /**
         * The marker argument is ignored. This public constructor only delegates to the private
         * no-argument one.
         */
        public InheritanceCompanion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final List<InheritMode> getAllTypes() {
            return this.getTypeList();
        }

        @NotNull
        public final List<InheritMode> getTypeList() {
            return InheritanceTypes.getDefaultTypes();
        }

        @NotNull
        public final String nameForCode(int code) {
            // Walks the list until a mode's getCode equals code. If none matches, found stays null
            // and the text of INHERIT_FOR_CATEGORY is returned, so an unknown code still returns
            // that mode's text and does not throw.
            Iterator<InheritMode> iterator = this.getTypeList().iterator();

            InheritMode found;
            while (true) {
                if (iterator.hasNext()) {
                    InheritMode it = iterator.next();
                    if (it.getCode() != code) {
                        continue;
                    }

                    found = it;
                    break;
                }

                found = null;
                break;
            }

            InheritMode inheritMode = found;
            if (inheritMode == null) {
                inheritMode = InheritMode.INHERIT_FOR_CATEGORY;
            }

            return inheritMode.getText();
        }
    }
}
