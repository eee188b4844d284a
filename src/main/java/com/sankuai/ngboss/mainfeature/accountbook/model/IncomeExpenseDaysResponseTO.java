/*
 * Wraps a nullable list of per-day amount records, so callers must handle a null list as well as
 * an empty one.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 按日之日点
 *
 */
@Keep
public final class IncomeExpenseDaysResponseTO {

    @Nullable
    private List<IncomeExpenseDayTO> dayAmountVOs;

    public IncomeExpenseDaysResponseTO(@Nullable List<IncomeExpenseDayTO> dayAmountVOs) {
        this.dayAmountVOs = dayAmountVOs;
    }

    /**
     * Returns the stored list itself, without copying.
     */
    @Nullable
    public final List<IncomeExpenseDayTO> getDayAmountVOs() {
        return this.dayAmountVOs;
    }

    public final void setDayAmountVOs(@Nullable List<IncomeExpenseDayTO> dayAmountVOs) {
        this.dayAmountVOs = dayAmountVOs;
    }

}
