/*
 * Mutable holder for break-even header data: the current and suggested configs, an input rate kept
 * as text, two lists of income and expense categories, two recommend flags and a manual size. It
 * has no logic of its own; getters and setters read and replace the fields directly.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class BreakEvenHeaderVO {

    @Nullable
    private BreakEvenConfig breakEvenConfig;

    /**
     * Held as the raw string; nothing here parses or checks it.
     */
    @Nullable
    private String inputRate;

    /**
     * Both category lists start empty and cannot become null, because their setters reject null.
     */
    @NotNull
    private List<BreakEvenIncomeExpenseCategory> allBookExpenseList = new ArrayList<>();

    @Nullable
    private SuggestBreakEvenConfig suggestBreakEvenConfig;

    @NotNull
    private List<BreakEvenIncomeExpenseCategory> bookExpenseList = new ArrayList<>();

    /**
     * Both recommend flags start true and are set independently; nothing here keeps them in step.
     */
    private boolean recommendEnabled = true;

    private boolean recommendSelected = true;

    /**
     * Starts at 0 but may be set to null.
     */
    @Nullable
    private Integer manualSize = 0;

    @Nullable
    public final BreakEvenConfig getBreakEvenConfig() {
        return breakEvenConfig;
    }

    @Nullable
    public final SuggestBreakEvenConfig getSuggestBreakEvenConfig() {
        return suggestBreakEvenConfig;
    }

    @Nullable
    public final Integer getManualSize() {
        return manualSize;
    }

    @Nullable
    public final String getInputRate() {
        return inputRate;
    }

    @NotNull
    public final List<BreakEvenIncomeExpenseCategory> getAllBookExpenseList() {
        return this.allBookExpenseList;
    }

    @NotNull
    public final List<BreakEvenIncomeExpenseCategory> getBookExpenseList() {
        return this.bookExpenseList;
    }


    public final boolean getRecommendEnabled() {

        return this.recommendEnabled;
    }

    public final boolean getRecommendSelected() {

        return this.recommendSelected;
    }

    public final void setAllBookExpenseList(@NotNull List<BreakEvenIncomeExpenseCategory> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        // The given list itself is stored, not a copy, so later changes by the caller show through
        // the getter.
        this.allBookExpenseList = list;
    }


    public final void setBookExpenseList(@NotNull List<BreakEvenIncomeExpenseCategory> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.bookExpenseList = list;
    }

    public final void setManualSize(@Nullable Integer num) {
        this.manualSize = num;
    }

    public final void setInputRate(@Nullable String string) {
        this.inputRate = string;
    }

    public final void setSuggestBreakEvenConfig(@Nullable SuggestBreakEvenConfig suggestBreakEvenConfig) {
        this.suggestBreakEvenConfig = suggestBreakEvenConfig;
    }

    public final void setRecommendEnabled(boolean z) {
        this.recommendEnabled = z;
    }


    public final void setRecommendSelected(boolean z) {
        this.recommendSelected = z;
    }

    public final void setBreakEvenConfig(@Nullable BreakEvenConfig breakEvenConfig) {
        this.breakEvenConfig = breakEvenConfig;
    }
}
