/*
 * Holds a fixed two-entry list of InheritMode tax rule options. The companion returns that list
 * and maps an integer code to an option's label text.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TaxRuleDefaults {

    @NotNull
    public static final Companion Companion = new Companion();

    /** 预设的计税规则选项 */
    @NotNull
    private static final List<InheritMode> defaultRules = CollectionUtils5.listOf(new InheritMode[]{
        InheritMode.INHERIT_FOR_BOX,
        InheritMode.NO_INHERIT_TAX_RATE
    });

    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public final List<InheritMode> getDefaults() {
            // Both getters hand back the same static list object held by the outer class.
            return getDefaultRuleList();
        }

        @NotNull
        public final List<InheritMode> getDefaultRuleList() {
            return TaxRuleDefaults.getDefaultRules();
        }

        @NotNull
        public final String findLabelByCode(int code) {
            // A linear scan keeps the first option whose code matches. With the two entries
            // INHERIT_FOR_BOX and NO_INHERIT_TAX_RATE, a code matching neither falls back to
            // INHERIT_FOR_BOX's text.
            InheritMode findItem = null;
            Iterator iterator = getDefaultRuleList().iterator();
            while (true) {
                if (!iterator.hasNext()) break;
                Object next = iterator.next();
                if (((InheritMode) next).getCode() == code) {
                    findItem = (InheritMode) next;
                    break;
                }
            }
            if (findItem == null) findItem = InheritMode.INHERIT_FOR_BOX;
            return findItem.getText();
        }
    }

    public static final List getDefaultRules() {
        return defaultRules;
    }
}
