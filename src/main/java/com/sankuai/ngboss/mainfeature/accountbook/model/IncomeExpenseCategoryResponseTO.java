/*
 * Carries the expense and income category lists for the bookkeeping statistics view. Both lists
 * stay non-null, because the constructor and setters reject null and the defaulting constructors
 * fill in empty lists.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 账本统计详情分类栏目
 *
 */
@Keep
public final class IncomeExpenseCategoryResponseTO {

    /**
     * 支出分类
     */
    @NotNull
    private List<IncomeExpenseCategoryTO> expense;

    /**
     * 收入分类
     */
    @NotNull
    private List<IncomeExpenseCategoryTO> income;

    public IncomeExpenseCategoryResponseTO(@NotNull List<IncomeExpenseCategoryTO> expense, @NotNull List<IncomeExpenseCategoryTO> income) {
        Intrinsics.checkNotNullParameter(expense, "expense");
        Intrinsics.checkNotNullParameter(income, "income");
        this.expense = expense;
        this.income = income;
    }

    // defaults
    public IncomeExpenseCategoryResponseTO(List expense, List income, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces expense, and bit 2 replaces income, with a fresh empty ArrayList,
        // so each instance gets its own lists and never a shared one.
        this(
            (mask & 1) != 0 ? new ArrayList<IncomeExpenseCategoryTO>() : expense,
            (mask & 2) != 0 ? new ArrayList<IncomeExpenseCategoryTO>() : income
        );
    }

    public IncomeExpenseCategoryResponseTO() {
        // Mask 3 sets both bits, so the null arguments are replaced by empty lists before the null
        // checks.
        this(null, null, 3, null);
    }

    @NotNull
    public final List<IncomeExpenseCategoryTO> getExpense() {
        // Returns the stored list itself, so changes made through it show up in this object.
        return this.expense;
    }

    public final void setExpense(@NotNull List<IncomeExpenseCategoryTO> expense) {
        Intrinsics.checkNotNullParameter(expense, "<set-?>");
        this.expense = expense;
    }

    @NotNull
    public final List<IncomeExpenseCategoryTO> getIncome() {
        return this.income;
    }

    public final void setIncome(@NotNull List<IncomeExpenseCategoryTO> income) {
        Intrinsics.checkNotNullParameter(income, "<set-?>");
        this.income = income;
    }

}
