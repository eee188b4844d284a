/*
 * Models the meter part of a bookkeeping entry: a price and an entered value, both in hundredths,
 * from which a quantity and an amount are derived. The two subclasses differ in how quantity comes
 * from the entered value: QuantityCharge uses it directly, ReadingCharge subtracts the last
 * reading. The base class turns quantity and price into the shown amount and the trade order
 * amount, and each subclass supplies its own detail rows, input hint, reading check and copy into
 * BookDetailTO. Both subclasses build through the masked constructor, which makes every new charge
 * editable.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ExpenseNode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MeterCharge {
    /**
     * Starts true: both subclasses pass false with mask 16, which the masked constructor turns
     * into true.
     */
    private boolean editable;
    /**
     * In hundredths, e.g. 350 is shown as 3.5 by divideRounded.
     */
    private int price;

    // Entered value in hundredths; 0 means nothing entered.
    private int quantityText;
    private int readingStatus;
    /**
     * Copied unchanged into BookDetailTO by fillDetail; nothing here interprets it, nor
     * readingStatus.
     */
    private int statusCode;

    /** Meter charged by a directly entered quantity. */
    public static final class QuantityCharge extends MeterCharge {
        // Applies the default entered value when bit 8 is set in mask.
        public QuantityCharge(int price, int statusCode, int readingStatus, int input, int mask, DefaultConstructorMarker marker) {
            // Bit 8 replaces input with 0, so a charge built this way has no entered value.
            this(price, statusCode, readingStatus, (mask & 8) != 0 ? 0 : input);
        }

        @Override
        public void fillDetail(@NotNull BookDetailTO bookDetailTO) {
            Intrinsics.checkNotNullParameter(bookDetailTO, "bookDetailTO");
            bookDetailTO.setMeterSwitchStatus(getStatusCode());
            bookDetailTO.setMeterReadingSwitchStatus(getReadingStatus());
            // The entered quantity is also stored as the current reading, since this kind has no
            // separate reading.
            bookDetailTO.setCurrentReadingMeter(getInputValue());
            bookDetailTO.setPrice(getPrice());
            bookDetailTO.setMeter(getQuantity());
            bookDetailTO.setTradeOrderAmount(getTradeOrderAmount());
        }

        @Override
        @NotNull
        public List<ExpenseNode> getDetailItems() {
            // Only price and amount rows; the amount row stays blank until a value is entered.
            return CollectionsKt.listOf(new ExpenseNode[]{new ExpenseNode("单价", MeterMath.divideRounded(getPrice(), 100) + "元"), new ExpenseNode("金额", formatAmount())});
        }

        @Override
        public int getQuantity() {
            return getInputValue();
        }

        public QuantityCharge(int price, int statusCode, int readingStatus, int input) {
            super(price, statusCode, readingStatus, input, false, 16, null);
        }

        @Override
        public boolean isValidReading(int reading) {
            // Any entered value is accepted, including 0.
            return true;
        }

        @Override
        @NotNull
        public String getInputHint() {
            return "请输入用量";
        }
    }

    private MeterCharge(int price, int statusCode, int readingStatus, int quantityText, boolean editable) {
        this.price = price;
        this.statusCode = statusCode;
        this.readingStatus = readingStatus;
        this.quantityText = quantityText;
        this.editable = editable;
    }

    // Quantity and price are both in hundredths, so the product is scaled down by 10000.
    private final BigDecimal calculateAmount() {
        // E.g. quantity 250 and price 350 give 87500 / 10000 = 8.75, kept to two places with
        // HALF_UP.
        BigDecimal divide = new BigDecimal(getQuantity()).multiply(new BigDecimal(this.price)).divide(BigDecimal.valueOf(10000L), 2, RoundingMode.HALF_UP);
        Intrinsics.checkNotNullExpressionValue(divide, "divide(...)");
        return divide;
    }

    public final long getTradeOrderAmount() {
        // Same product scaled by 100 only, giving the amount in hundredths: 250 × 350 / 100 = 875;
        // longValue drops any fraction, so 250 × 351 gives 877.5 and returns 877.
        return new BigDecimal(getQuantity()).multiply(new BigDecimal(this.price)).divide(BigDecimal.valueOf(100L)).longValue();
    }

    // Applies the default editable flag when bit 16 is set in mask.
    public MeterCharge(int price, int statusCode, int readingStatus, int quantityText, boolean editable, int mask, DefaultConstructorMarker marker) {
        this(price, statusCode, readingStatus, quantityText, (mask & 16) != 0 ? true : editable, null);
    }

    public MeterCharge(int price, int statusCode, int readingStatus, int quantityText, boolean editable, DefaultConstructorMarker marker) {
        this(price, statusCode, readingStatus, quantityText, editable);
    }

    @NotNull
    protected final String formatAmount() {
        // Emptiness is judged by the entered value, not the derived quantity, so a ReadingCharge
        // with a difference of 0 still shows 0.00.
        if (!isQuantityTextEmpty()) {
            String formatted = String.format("%.2f元", Arrays.copyOf(new Object[]{calculateAmount()}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        }
        return "";
    }

    public abstract void fillDetail(@NotNull BookDetailTO bookDetailTO);

    @NotNull
    public abstract List<ExpenseNode> getDetailItems();

    @NotNull
    public abstract String getInputHint();

    public final int getInputValue() {
        return this.quantityText;
    }

    public final int getPrice() {
        return this.price;
    }

    public abstract int getQuantity();

    @NotNull
    public final String getQuantityText() {
        // E.g. 1234 gives "12.34" but 1200 gives "12.0", since the text comes from a double.
        return isQuantityTextEmpty() ? "" : String.valueOf(MeterMath.divideRounded(this.quantityText, 100));
    }

    public final int getReadingStatus() {
        return this.readingStatus;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public abstract boolean isValidReading(int reading);

    public final boolean isEditable() {
        return this.editable;
    }

    public final boolean isQuantityTextEmpty() {
        // Zero doubles as nothing entered, so an entered value of 0 reads the same as an empty
        // field.
        return this.quantityText == 0;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final void setQuantityText(int quantityText) {
        this.quantityText = quantityText;
    }

    /** Meter charged by the difference between the entered reading and the last reading. */
    public static final class ReadingCharge extends MeterCharge {
        /**
         * Previous reading in hundredths, fixed at construction.
         */
        private int lastReading;

        // Applies the default entered value when bit 8 is set in mask.
        public ReadingCharge(int price, int statusCode, int readingStatus, int input, int lastReading, int mask, DefaultConstructorMarker marker) {
            this(price, statusCode, readingStatus, (mask & 8) != 0 ? 0 : input, lastReading);
        }

        private final String formatQuantity() {
            int quantity = getQuantity();
            // Blank when the difference is 0, which covers both an empty field and a reading equal
            // to the last one.
            return quantity == 0 ? "" : String.valueOf(MeterMath.divideRounded(quantity, 100));
        }

        @Override
        public void fillDetail(@NotNull BookDetailTO bookDetailTO) {
            Intrinsics.checkNotNullParameter(bookDetailTO, "bookDetailTO");
            bookDetailTO.setMeterSwitchStatus(getStatusCode());
            bookDetailTO.setMeterReadingSwitchStatus(getReadingStatus());
            bookDetailTO.setCurrentReadingMeter(getInputValue());
            // Unlike QuantityCharge, also records the previous reading.
            bookDetailTO.setLastReadingMeter(this.lastReading);
            bookDetailTO.setPrice(getPrice());
            bookDetailTO.setMeter(getQuantity());
            bookDetailTO.setTradeOrderAmount(getTradeOrderAmount());
        }

        @Override
        @NotNull
        public List<ExpenseNode> getDetailItems() {
            return CollectionsKt.listOf(new ExpenseNode[]{new ExpenseNode("用量", formatQuantity()), new ExpenseNode("上次读数", String.valueOf(MeterMath.divideRounded(this.lastReading, 100))), new ExpenseNode("单价", MeterMath.divideRounded(getPrice(), 100) + "元"), new ExpenseNode("金额", formatAmount())});
        }

        @Override
        public int getQuantity() {
            // E.g. last reading 1000 and entered 1500 give 500; an entered value below the last
            // reading gives a negative quantity, which isValidReading lets callers reject.
            return isQuantityTextEmpty() ? 0 : getInputValue() - this.lastReading;
        }

        public ReadingCharge(int price, int statusCode, int readingStatus, int input, int lastReading) {
            super(price, statusCode, readingStatus, input, false, 16, null);
            this.lastReading = lastReading;
        }

        @Override
        public boolean isValidReading(int reading) {
            // 0 passes as an empty entry; any other reading must be strictly above the last one,
            // so an equal reading is rejected.
            if (reading == 0 || reading > this.lastReading) {
                return true;
            }
            return false;
        }

        @Override
        @NotNull
        public String getInputHint() {
            return "请输入读数";
        }
    }
}
