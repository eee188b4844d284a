/*
 * Keeps a fixed two-entry list of inheritance modes and looks up a mode's text by its numeric
 * code. getTypes and getDefaultTypes both return the same static list, and findDescription scans
 * it in order. The companion holds no state of its own; it only reads the static list through
 * getInheritTypes.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InheritTypes {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final List<InheritMode> inheritTypes = CollectionUtils5.listOf(InheritMode.INHERIT_FOR_BOX, InheritMode.NO_INHERIT_DEPARTMENT);

    public final static class Companion {
        @NotNull
        public final List<InheritMode> getTypes() {
            return getDefaultTypes();
        }

        // Falls back to INHERIT_FOR_BOX when no mode has the given code.
        @NotNull
        public final String findDescription(int code) {
            // A linear scan over two entries. For a code that neither mode has, found stays null
            // and the INHERIT_FOR_BOX text is returned.
            Iterator<InheritMode> iterator = getDefaultTypes().iterator();
            InheritMode found = null;
            while (iterator.hasNext()) {
                InheritMode mode = iterator.next();
                if (mode.getCode() == code) {
                    found = mode;
                    break;
                }
            }
            return (found == null ? InheritMode.INHERIT_FOR_BOX : found).getText();
        }

        @NotNull
        public final List<InheritMode> getDefaultTypes() {
            return InheritTypes.getInheritTypes();
        }
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    /**
     * Returns the shared list itself, not a copy.
     */
    public static final List getInheritTypes() {
        return inheritTypes;
    }
}
