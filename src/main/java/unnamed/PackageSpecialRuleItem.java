/*
 * Wraps one GoodsPackageSpecialElementRuleTO for editing, with a rule number and a checked flag.
 * Getters turn the package price and threshold into display text, giving an empty string when a
 * value is null. Setters parse entered text back into the same transfer object and clear the value
 * on an empty string. The object passed to the constructor is edited in place, so the caller sees
 * every change.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialElementRuleTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class PackageSpecialRuleItem {

    @NotNull
    private GoodsPackageSpecialElementRuleTO elementRuleTO;
    private int selected;
    private boolean checked;

    @NotNull
    public final String getRuleName() {
        // For selected 3 this yields "规则3".
        return "规则" + this.selected;
    }

    @NotNull
    public final String getPackagePriceText() {
        String string = "";
        Number packagePrice = this.elementRuleTO.getPackagePrice();
        if (packagePrice != null) {
            String formatFenAsYuan = NgPriceUtils.formatFenAsYuan(packagePrice.longValue());
            String result = formatFenAsYuan;
            // A null result from formatFenAsYuan leaves the empty string.
            if (formatFenAsYuan != null) {
                string = result;
            }
        }
        return string;
    }

    @NotNull
    public final String getThresholdText() {
        String string = "";
        Number threshold = this.elementRuleTO.getThreshold();
        if (threshold != null) {
            threshold.intValue();
            // Uses the Number's own string form; a threshold of 5 gives "5".
            string = String.valueOf(this.elementRuleTO.getThreshold());
        }
        return string;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean value) {
        this.checked = value;
    }

    @NotNull
    public final GoodsPackageSpecialElementRuleTO getElementRuleTO() {
        return this.elementRuleTO;
    }

    public final void setReduceValue(@NotNull String reduceValue) {
        Intrinsics.checkNotNullParameter(reduceValue, "reduceValue");
        if (reduceValue.length() == 0) {
            // Empty input clears the package price instead of being parsed.
            this.elementRuleTO.setPackagePrice(null);
            return;
        }
        this.elementRuleTO.setPackagePrice(NgPriceUtils.parseToFen(reduceValue, 1));
    }

    public final void setThreshold(@NotNull String threshold) {
        Intrinsics.checkNotNullParameter(threshold, "threshold");
        if (threshold.length() == 0) {
            this.elementRuleTO.setThreshold(null);
        } else {
            // Non-empty text goes to parseIntOrDefault with 0 as second argument; "12" stores 12.
            this.elementRuleTO.setThreshold(NgBoxUtils.parseIntOrDefault(threshold, 0));
        }
    }

    public PackageSpecialRuleItem(int selected, @NotNull GoodsPackageSpecialElementRuleTO elementRuleTO) {
        Intrinsics.checkNotNullParameter(elementRuleTO, "elementRuleTO");
        this.selected = selected;
        this.elementRuleTO = elementRuleTO;
    }
}
