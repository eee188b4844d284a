/*
 * Holds one income or expense sub category as a mutable bean and exposes its id and name through
 * the ClassifyItem interface. The two convenience constructors pass a bit mask to the masked
 * constructor, which swaps in defaults and then hands every value to the full constructor, where
 * all fields are first set. expenseMeterModel reads the two switch statuses, the price and the
 * current meter to build a MeterCharge, or returns null when neither switch is 1. The reading
 * switch status is final, so only construction decides it; every other field can be changed
 * through its setter.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.mainfeature.accountbook.model.bean.ClassifyItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class IncomeExpenseSubCategoryTO implements ClassifyItem {
    private long id;

    /**
     * Never null: both the full constructor and setName check it.
     */
    @NotNull
    private String name;
    /**
     * Defaults to 2, not 0, when built through the masked constructors; the full constructor and
     * setDirection accept any int.
     */
    private int direction;
    private long incomeExpenseCategoryId;

    @NotNull
    private String incomeExpenseCategoryName;
    private int rank;

    /**
     * Defaults differ by field: the masked constructor makes canBookkeeping TRUE but distribute
     * FALSE, so an unset object counts as bookkeepable.
     */
    @Nullable
    private Boolean canBookkeeping;
    private boolean canDelete;
    private boolean canOperate;

    @Nullable
    private Boolean distribute;

    /**
     * Passed into MeterCharge, which treats it as hundredths; null becomes 0 there.
     */
    @Nullable
    private Integer price;

    @Nullable
    private Integer initialMeter;

    /**
     * Becomes the last reading of the ReadingCharge built by expenseMeterModel.
     */
    @Nullable
    private Integer currentMeter;

    /**
     * Only the value 1 counts as on in expenseMeterModel; null or any other value is off.
     */
    @Nullable
    private Integer meterSwitchStatus;

    /**
     * With no setter, the reading switch set at construction fixes whether expenseMeterModel can
     * return a ReadingCharge for this object.
     */
    @Nullable
    private final Integer meterReadingSwitchStatus;

    public IncomeExpenseSubCategoryTO(long id, @NotNull String name, int direction, long incomeExpenseCategoryId, @NotNull String incomeExpenseCategoryName, int rank, @Nullable Boolean canBookkeeping, boolean canDelete, boolean canOperate, @Nullable Boolean distribute, @Nullable Integer price, @Nullable Integer initialMeter, @Nullable Integer currentMeter, @Nullable Integer meterSwitchStatus, @Nullable Integer meterReadingSwitchStatus) {
        // Throws if either string is null; the masked constructor substitutes "" first, so the
        // convenience constructors can pass null safely.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(incomeExpenseCategoryName, "incomeExpenseCategoryName");
        this.id = id;
        this.name = name;
        this.direction = direction;
        this.incomeExpenseCategoryId = incomeExpenseCategoryId;
        this.incomeExpenseCategoryName = incomeExpenseCategoryName;
        this.rank = rank;
        this.canBookkeeping = canBookkeeping;
        this.canDelete = canDelete;
        this.canOperate = canOperate;
        this.distribute = distribute;
        this.price = price;
        this.initialMeter = initialMeter;
        this.currentMeter = currentMeter;
        this.meterSwitchStatus = meterSwitchStatus;
        this.meterReadingSwitchStatus = meterReadingSwitchStatus;
    }

    /**
     * Builds the meter model: reading-based when meter reading is switched on,
     * quantity-based when only the meter is switched on, otherwise none.
     */
    @Nullable
    public final MeterCharge expenseMeterModel() {
        Integer readingSwitch = this.meterReadingSwitchStatus;
        // The reading switch is checked first, so when both switches are 1 a ReadingCharge is
        // returned.
        if (readingSwitch == null || readingSwitch.intValue() != 1) {
            Integer meterSwitch = this.meterSwitchStatus;
            if (meterSwitch == null || meterSwitch.intValue() != 1) {
                return null;
            }
            Integer priceValue = this.price;
            int unitPrice = priceValue != null ? priceValue.intValue() : 0;
            // On this path the reading status is null or not 1; null is passed on as 0, any other
            // value unchanged.
            Integer readingValue = this.meterReadingSwitchStatus;
            int readingStatus = readingValue != null ? readingValue.intValue() : 0;
            Integer switchValue = this.meterSwitchStatus;
            // Mask 8 sets the entered value to its default 0, so the charge starts with nothing
            // entered.
            return new MeterCharge.QuantityCharge(unitPrice, switchValue != null ? switchValue.intValue() : 0, readingStatus, 0, 8, null);
        }
        Integer priceValue = this.price;
        int unitPrice = priceValue != null ? priceValue.intValue() : 0;
        Integer switchValue = this.meterSwitchStatus;
        int switchStatus = switchValue != null ? switchValue.intValue() : 0;
        Integer readingValue2 = this.meterReadingSwitchStatus;
        int readingStatus = readingValue2 != null ? readingValue2.intValue() : 0;
        Integer currentValue = this.currentMeter;
        // The sub category's current meter becomes the last reading a new entry is measured
        // against, e.g. currentMeter 1000 and a later reading of 1500 give quantity 500; mask 8
        // again starts the entered value at 0.
        return new MeterCharge.ReadingCharge(unitPrice, switchStatus, readingStatus, 0, currentValue != null ? currentValue.intValue() : 0, 8, null);
    }

    // Applies the default value of every parameter whose bit is set in mask.
    public IncomeExpenseSubCategoryTO(long id, String name, int direction, long incomeExpenseCategoryId, String incomeExpenseCategoryName, int rank, Boolean canBookkeeping, boolean canDelete, boolean canOperate, Boolean distribute, Integer price, Integer initialMeter, Integer currentMeter, Integer meterSwitchStatus, Integer meterReadingSwitchStatus, int mask, DefaultConstructorMarker marker) {
        // Each mask bit, from 1 for id up to 16384 for meterReadingSwitchStatus, follows the
        // parameter order, and a set bit replaces the argument, e.g. bit 4 forces direction to 2
        // and bit 64 forces canBookkeeping to TRUE.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? 2 : direction, (mask & 8) != 0 ? 0L : incomeExpenseCategoryId, (mask & 16) != 0 ? "" : incomeExpenseCategoryName, (mask & 32) != 0 ? 0 : rank, (mask & 64) != 0 ? Boolean.TRUE : canBookkeeping, (mask & 128) != 0 ? false : canDelete, (mask & 256) != 0 ? false : canOperate, (mask & 512) != 0 ? Boolean.FALSE : distribute, (mask & 1024) != 0 ? Integer.valueOf(0) : price, (mask & 2048) != 0 ? Integer.valueOf(0) : initialMeter, (mask & 4096) != 0 ? Integer.valueOf(0) : currentMeter, (mask & 8192) != 0 ? Integer.valueOf(0) : meterSwitchStatus, (mask & 16384) != 0 ? Integer.valueOf(0) : meterReadingSwitchStatus);
    }

    public IncomeExpenseSubCategoryTO() {
        // Mask 32767 sets all fifteen bits, so every argument here is replaced: id 0, empty names,
        // direction 2, rank 0, canBookkeeping TRUE, both flags false, distribute FALSE and all
        // five Integer fields 0.
        this(0L, null, 0, 0L, null, 0, null, false, false, null, null, null, null, null, null, 32767, null);
    }

    /**
     * Makes a sub category with just its id and name; every other field keeps its default.
     */
    public IncomeExpenseSubCategoryTO(long id, @NotNull String name) {
        // 32764 is 32767 with bits 1 and 2 cleared, so only id and name come from the arguments;
        // name is still null-checked by the full constructor.
        this(id, name, 0, 0L, null, 0, null, false, false, null, null, null, null, null, null, 32764, null);
    }

    @Override
    public boolean canAdd() {
        // Delegates to the ClassifyItem default implementation, as getDealingType does.
        return ClassifyItem.DefaultImpls.canAdd(this);
    }

    @Nullable
    public final Boolean getCanBookkeeping() {
        return this.canBookkeeping;
    }

    public final boolean getCanDelete() {
        return this.canDelete;
    }

    public final boolean getCanOperate() {
        return this.canOperate;
    }

    @Override
    public long getClassifyId() {
        // The ClassifyItem id and name are the same values getId and getName return.
        return this.id;
    }

    @Override
    @NotNull
    public String getClassifyName() {
        return this.name;
    }

    @Nullable
    public final Integer getCurrentMeter() {
        return this.currentMeter;
    }

    @Override
    public int getDealingType() {
        return ClassifyItem.DefaultImpls.getDealingType(this);
    }

    public final int getDirection() {
        return this.direction;
    }

    @Nullable
    public final Boolean getDistribute() {
        return this.distribute;
    }

    public final long getId() {
        return this.id;
    }

    public final long getIncomeExpenseCategoryId() {
        return this.incomeExpenseCategoryId;
    }

    @NotNull
    public final String getIncomeExpenseCategoryName() {
        return this.incomeExpenseCategoryName;
    }

    @Nullable
    public final Integer getInitialMeter() {
        return this.initialMeter;
    }

    @Nullable
    public final Integer getMeterReadingSwitchStatus() {
        return this.meterReadingSwitchStatus;
    }

    @Nullable
    public final Integer getMeterSwitchStatus() {
        return this.meterSwitchStatus;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Integer getPrice() {
        return this.price;
    }

    public final int getRank() {
        return this.rank;
    }

    public final void setCanBookkeeping(@Nullable Boolean canBookkeeping) {
        this.canBookkeeping = canBookkeeping;
    }

    public final void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public final void setCanOperate(boolean canOperate) {
        this.canOperate = canOperate;
    }

    public final void setCurrentMeter(@Nullable Integer currentMeter) {
        this.currentMeter = currentMeter;
    }

    public final void setDirection(int direction) {
        this.direction = direction;
    }

    public final void setDistribute(@Nullable Boolean distribute) {
        this.distribute = distribute;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIncomeExpenseCategoryId(long incomeExpenseCategoryId) {
        this.incomeExpenseCategoryId = incomeExpenseCategoryId;
    }

    public final void setIncomeExpenseCategoryName(@NotNull String incomeExpenseCategoryName) {
        Intrinsics.checkNotNullParameter(incomeExpenseCategoryName, "<set-?>");
        this.incomeExpenseCategoryName = incomeExpenseCategoryName;
    }

    public final void setInitialMeter(@Nullable Integer initialMeter) {
        this.initialMeter = initialMeter;
    }

    public final void setMeterSwitchStatus(@Nullable Integer meterSwitchStatus) {
        this.meterSwitchStatus = meterSwitchStatus;
    }

    public final void setName(@NotNull String name) {
        // A null name throws here instead of being stored, matching the constructor rule.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPrice(@Nullable Integer price) {
        this.price = price;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }
}
