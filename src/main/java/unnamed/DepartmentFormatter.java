package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Production department inherit choices of a dish: the same department as its dish category, or
 * its own department.
 */
public final class DepartmentFormatter {

    public static final Companion Companion = new Companion();

    private static final List<InheritMode> OPTIONS = Arrays.asList(InheritMode.INHERIT_FOR_DISH, InheritMode.NO_INHERIT_DEPARTMENT);

    /** Lookups of the department inherit choices. */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The choices in wheel order: inherit (code 1) first, custom (code 2) second.
         */
        public List<InheritMode> getOptions() {
            return OPTIONS;
        }

        /**
         * Label of an inherit code; code 2 is the custom department, any other code the dish category.
         */
        public String nameForCode(int code) {
            return (code == InheritMode.NO_INHERIT_DEPARTMENT.getCode() ? InheritMode.NO_INHERIT_DEPARTMENT : InheritMode.INHERIT_FOR_DISH).getContent();
        }
    }
}
