/*
 * Holds one day's figures: the day value, its income and expense amounts, and a bookkeeping income
 * amount. The first three can be changed through setters. bookkeepingIncomeAmout is final and has
 * no setter, so it is fixed when the object is built.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model;

import android.support.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class IncomeExpenseDayTO {

    /**
     * 日期
     */
    private long day;

    /**
     * 当日收入流水
     */
    private long dayIncomeAmount;

    /**
     * 当日支出流水
     */
    private long dayExpensesAmount;

    /**
     * 记账收入
     */
    private final long bookkeepingIncomeAmout;

    public IncomeExpenseDayTO(long day, long dayIncomeAmount, long dayExpensesAmount, long bookkeepingIncomeAmout) {
        this.day = day;
        this.dayIncomeAmount = dayIncomeAmount;
        this.dayExpensesAmount = dayExpensesAmount;
        this.bookkeepingIncomeAmout = bookkeepingIncomeAmout;
    }

    // defaults
    public IncomeExpenseDayTO(long day, long dayIncomeAmount, long dayExpensesAmount, long bookkeepingIncomeAmout,
                               int mask, DefaultConstructorMarker marker) {
        // Each set bit in mask zeroes one argument: bit 1 for day, 2 for income, 4 for expenses
        // and 8 for bookkeeping income. For example, mask 6 keeps day and bookkeeping income and
        // zeroes the other two.
        this(
                (mask & 1) != 0 ? 0L : day,
                (mask & 2) != 0 ? 0L : dayIncomeAmount,
                (mask & 4) != 0 ? 0L : dayExpensesAmount,
                (mask & 8) != 0 ? 0L : bookkeepingIncomeAmout
        );
    }

    public IncomeExpenseDayTO() {
        // Mask 15 sets all four bits, so every field starts at 0.
        this(0L, 0L, 0L, 0L, 15, null);
    }

    public final long getBookkeepingIncomeAmout() {
        return this.bookkeepingIncomeAmout;
    }

    public final long getDay() {
        return this.day;
    }

    public final void setDay(long day) {
        this.day = day;
    }

    public final long getDayExpensesAmount() {
        return this.dayExpensesAmount;
    }

    public final void setDayExpensesAmount(long dayExpensesAmount) {
        this.dayExpensesAmount = dayExpensesAmount;
    }

    public final long getDayIncomeAmount() {
        return this.dayIncomeAmount;
    }

    public final void setDayIncomeAmount(long dayIncomeAmount) {
        this.dayIncomeAmount = dayIncomeAmount;
    }

}
