package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Tax rate inherit choices of a dish: the same tax as its dish category, or its own tax item.
 */
public final class DishTaxPolicy {

    public static final Companion Companion = new Companion();

    private static final List<InheritMode> OPTIONS = Arrays.asList(InheritMode.INHERIT_FOR_DISH, InheritMode.NO_INHERIT_TAX_RATE);

    /** Lookups of the tax rate inherit choices. */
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
         * Label of an inherit code; code 2 is the custom tax item, any other code the dish category.
         */
        public String nameForCode(int code) {
            return (code == InheritMode.NO_INHERIT_TAX_RATE.getCode() ? InheritMode.NO_INHERIT_TAX_RATE : InheritMode.INHERIT_FOR_DISH).getContent();
        }
    }
}
