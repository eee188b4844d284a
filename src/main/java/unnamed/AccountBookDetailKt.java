/*
 * Turns a BookDetailTO's trade order amount into display text with thousands separators and a
 * leading sign, and reads its checkout name with null mapped to an empty string. The two amount
 * methods differ only in how they choose the sign for a non-negative amount. One looks at the
 * settlement direction; the other asks BookDetailChecks whether the record is income and whether
 * it is reversed. Negative amounts keep the formatter's text in both.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AccountBookDetailKt {
    @NotNull
    public static final String formatSignedAmount(@NotNull BookDetailTO formatSignedAmount) {
        Intrinsics.checkNotNullParameter(formatSignedAmount, "<this>");
        String amountText = NgPriceUtils.formatWithThousandsSeparator(formatSignedAmount.getTradeOrderAmount());
        // Direction 1 gives "+" for non-negative amounts and keeps the formatter's own text for
        // negative ones. Every other direction prefixes "-" for non-negative amounts and keeps the
        // formatter's own text for negative ones.
        if (formatSignedAmount.getSettlementDirection() == 1) {
            if (formatSignedAmount.getTradeOrderAmount() >= 0) {
                return "+" + amountText;
            }
            Intrinsics.checkNotNull(amountText);
            return amountText;
        }
        if (formatSignedAmount.getTradeOrderAmount() < 0) {
            Intrinsics.checkNotNull(amountText);
            return amountText;
        }
        return "-" + amountText;
    }

    @NotNull
    public static final String formatTradeAmount(@NotNull BookDetailTO formatTradeAmount) {
        Intrinsics.checkNotNullParameter(formatTradeAmount, "<this>");
        String amountText = NgPriceUtils.formatWithThousandsSeparator(formatTradeAmount.getTradeOrderAmount());
        if (formatTradeAmount.getTradeOrderAmount() >= 0) {

            // A non-negative amount gets "+" only for an income record that is not reversed; an
            // expense, or a reversed income, gets "-" even though the value itself is not
            // negative.
            if (!BookDetailChecks.isIncome(formatTradeAmount) || BookDetailChecks.isReversed(formatTradeAmount)) {

                return "-" + amountText;
            } else {

                return "+" + amountText;
            }
        }
        // Only a negative amount reaches here, and its formatted text is returned as is with no
        // sign added.
        Intrinsics.checkNotNull(amountText);
        return amountText;
    }

    @NotNull
    public static final String getCheckoutNameOrEmpty(@NotNull BookDetailTO getCheckoutNameOrEmpty) {
        Intrinsics.checkNotNullParameter(getCheckoutNameOrEmpty, "<this>");
        String name = getCheckoutNameOrEmpty.getCheckoutName();
        return name == null ? "" : name;
    }
}
