package unnamed;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.FullReduceType;

/**
 * Texts and visibilities of a full-reduce dish row (ng_full_reduce_exclude_dish_item): the reduce
 * amount and the price line labelled with the full-reduce type. Amounts are in fen.
 */
public final class PromotionRuleHelper {

    private PromotionRuleHelper() {
    }

    /**
     * The reduce text shows only when there is an amount to reduce.
     */
    public static boolean shouldShowReduceText(int reducePrice) {
        return reducePrice > 0;
    }

    /**
     * The price line shows only when there is an amount to reduce; the type only picks its label.
     */
    public static boolean shouldShowPriceText(int reducePrice, int fullReduceType) {
        return reducePrice > 0;
    }

    /**
     * The type's label ("满减", or "每满减" for the repeatable type) followed by the amount, e.g.
     * "每满减¥5".
     */
    public static String getPriceText(int reducePrice, int fullReduceType) {
        boolean repeatable = fullReduceType == FullReduceType.EVERY_FULL_REDUCE.ordinal();
        return FullReduceType.FullReduceTypeCompanion.getContentByRepeatable(repeatable)
                + NgPriceUtils.formatWithYenSymbol(reducePrice);
    }

    /**
     * The amount taken off, e.g. "-¥5".
     */
    public static String getReduceText(int reducePrice) {
        return "-" + NgPriceUtils.formatWithYenSymbol(reducePrice);
    }
}
