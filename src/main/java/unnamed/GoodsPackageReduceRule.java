package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceElementRuleTO;

import org.jetbrains.annotations.NotNull;

/**
 * One row of the goods package reduce edit list: the element rule at its position, and whether
 * the row may be deleted (only while the campaign has more than one rule).
 */
public final class GoodsPackageReduceRule {
    private final int position;
    @NotNull
    private final GoodsPackageReduceElementRuleTO elementRule;
    private boolean deletable;

    public GoodsPackageReduceRule(int position, @NotNull GoodsPackageReduceElementRuleTO elementRule) {
        this.position = position;
        this.elementRule = elementRule;
    }

    public int getPosition() {
        return position;
    }

    @NotNull
    public GoodsPackageReduceElementRuleTO getElementRule() {
        return elementRule;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
}
