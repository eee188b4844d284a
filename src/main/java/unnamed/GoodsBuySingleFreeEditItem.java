package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The dish heading row of the buy-single-free page: its title (for example 适用菜品(3)), the edit
 * mode, whether any listed dish is weighed, and the rule whose dishes it edits.
 */
public final class GoodsBuySingleFreeEditItem {
    @NotNull
    private final String text;
    private int editType;
    private boolean hasWeightedDishes;
    @Nullable
    private GoodsBuySingleFreeRuleTO ruleTO;

    public GoodsBuySingleFreeEditItem(@NotNull String text) {
        this.text = text;
    }

    @NotNull
    public final String getText() {
        return text;
    }

    public final int getEditType() {
        return editType;
    }

    public final void setEditType(int editType) {
        this.editType = editType;
    }

    public final boolean getHasWeightedDishes() {
        return hasWeightedDishes;
    }

    public final void setHasWeightedDishes(boolean hasWeightedDishes) {
        this.hasWeightedDishes = hasWeightedDishes;
    }

    @Nullable
    public final GoodsBuySingleFreeRuleTO getRuleTO() {
        return ruleTO;
    }

    public final void setRuleTO(@Nullable GoodsBuySingleFreeRuleTO ruleTO) {
        this.ruleTO = ruleTO;
    }
}
