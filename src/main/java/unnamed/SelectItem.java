package unnamed;

import android.support.annotation.Nullable;

/**
 * One package rule row of a promotion detail list: whether the rule applies to the same dish,
 * its 0-based index (null when the campaign has a single rule) and the rule's description.
 */
public final class SelectItem {

    private final boolean sameDish;

    @Nullable
    private final Integer index;

    @Nullable
    private final String ruleDesc;

    public SelectItem(boolean sameDish, @Nullable Integer index, @Nullable String ruleDesc) {
        this.sameDish = sameDish;
        this.index = index;
        this.ruleDesc = ruleDesc;
    }

    /** Returns true when the rule applies to the same dish bought several times. */
    public boolean isSameDish() {
        return sameDish;
    }

    /** Returns the 0-based rule index, or null when the campaign has one rule. */
    @Nullable
    public Integer getIndex() {
        return index;
    }

    /** Returns the rule's description text. */
    @Nullable
    public String getRuleDesc() {
        return ruleDesc;
    }
}
