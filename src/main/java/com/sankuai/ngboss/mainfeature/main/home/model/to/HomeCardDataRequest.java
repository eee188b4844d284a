/*
 * Holds parameters for a home card data request as optional filters filled through setters. It has
 * every field of HomeCardDataNewRequest, plus comparePeriodList and a second date pair,
 * customStartDate and customEndDate, beside startDate and endDate. All fields start null and
 * setters store what they are given without checks, so a value never set stays null instead of
 * becoming 0.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class HomeCardDataRequest {
    @Nullable
    private Integer businessType;

    @Nullable
    private Integer chainRelativeRatio;

    @Nullable
    private Integer comparableMetric;

    @Nullable
    private Integer compareMode;

    /**
     * comparePeriodList is a list of Integer values with no check for duplicates or order, and the
     * caller's list is stored by reference, not copied.
     */
    @Nullable
    private List<Integer> comparePeriodList;

    @Nullable
    private Integer comparisonDelta;

    @Nullable
    private Integer componentId;

    /**
     * componentIds and componentId are separate fields, and neither setter touches the other.
     */
    @Nullable
    private List<Integer> componentIds;

    /**
     * The custom date pair is independent of startDate and endDate: setting one pair leaves the
     * other null or unchanged, and no setter compares a start with its end.
     */
    @Nullable
    private Long customEndDate;

    @Nullable
    private Long customStartDate;

    @Nullable
    private Integer desc;

    @Nullable
    private Long endDate;

    @Nullable
    private Integer layoutIdentityType;

    @Nullable
    private Integer metricsRange;

    @Nullable
    private List<Integer> orgIds;

    /**
     * reqJson is carried as raw text; nothing here parses it or keeps it consistent with the other
     * fields.
     */
    @Nullable
    private String reqJson;

    @Nullable
    private Long startDate;

    @Nullable
    private Integer statisticsMethod;

    @Nullable
    private Integer timePeriod;

    @Nullable
    public final Integer getBusinessType() {
        return businessType;
    }

    /**
     * Integer setters take null, which returns the field to its unset state.
     */
    public final void setBusinessType(@Nullable Integer mBusinessType) {
        businessType = mBusinessType;
    }

    @Nullable
    public final Integer getChainRelativeRatio() {
        return chainRelativeRatio;
    }

    public final void setChainRelativeRatio(@Nullable Integer mChainRelativeRatio) {
        chainRelativeRatio = mChainRelativeRatio;
    }

    @Nullable
    public final Integer getComparableMetric() {
        return comparableMetric;
    }

    public final void setComparableMetric(@Nullable Integer mComparableMetric) {
        comparableMetric = mComparableMetric;
    }

    @Nullable
    public final Integer getCompareMode() {
        return compareMode;
    }

    public final void setCompareMode(@Nullable Integer mCompareMode) {
        compareMode = mCompareMode;
    }

    @Nullable
    public final List<Integer> getComparePeriodList() {
        return comparePeriodList;
    }

    /**
     * Null clears the list, while an empty list is kept as empty, so the two cases stay
     * distinguishable.
     */
    public final void setComparePeriodList(@Nullable List<Integer> mComparePeriodList) {
        comparePeriodList = mComparePeriodList;
    }

    @Nullable
    public final Integer getComparisonDelta() {
        return comparisonDelta;
    }

    public final void setComparisonDelta(@Nullable Integer mComparisonDelta) {
        comparisonDelta = mComparisonDelta;
    }

    @Nullable
    public final Integer getComponentId() {
        return componentId;
    }

    public final void setComponentId(@Nullable Integer mComponent) {
        componentId = mComponent;
    }

    @Nullable
    public final List<Integer> getComponentIds() {
        return componentIds;
    }

    public final void setComponentIds(@Nullable List<Integer> mComponentIds) {
        componentIds = mComponentIds;
    }

    @Nullable
    public final Long getCustomEndDate() {
        return customEndDate;
    }

    /**
     * The Long dates accept any value, negative ones included; no range is enforced.
     */
    public final void setCustomEndDate(@Nullable Long mCustomEndDate) {
        customEndDate = mCustomEndDate;
    }

    @Nullable
    public final Long getCustomStartDate() {
        return customStartDate;
    }

    public final void setCustomStartDate(@Nullable Long mCustomStartDate) {
        customStartDate = mCustomStartDate;
    }

    @Nullable
    public final Integer getDesc() {
        return desc;
    }

    public final void setDesc(@Nullable Integer mDesc) {
        desc = mDesc;
    }

    @Nullable
    public final Long getEndDate() {
        return endDate;
    }

    public final void setEndDate(@Nullable Long mEndDate) {
        endDate = mEndDate;
    }

    @Nullable
    public final Integer getLayoutIdentityType() {
        return layoutIdentityType;
    }

    public final void setLayoutIdentityType(@Nullable Integer mLayoutIdentityType) {
        layoutIdentityType = mLayoutIdentityType;
    }

    @Nullable
    public final Integer getMetricsRange() {
        return metricsRange;
    }

    public final void setMetricsRange(@Nullable Integer mMetricsRange) {
        metricsRange = mMetricsRange;
    }

    @Nullable
    public final List<Integer> getOrgIds() {
        return orgIds;
    }

    public final void setOrgIds(@Nullable List<Integer> mOrgIds) {
        orgIds = mOrgIds;
    }

    @Nullable
    public final String getReqJson() {
        return reqJson;
    }

    public final void setReqJson(@Nullable String mReqJson) {
        reqJson = mReqJson;
    }

    @Nullable
    public final Long getStartDate() {
        return startDate;
    }

    public final void setStartDate(@Nullable Long mStartDate) {
        startDate = mStartDate;
    }

    @Nullable
    public final Integer getStatisticsMethod() {
        return statisticsMethod;
    }

    public final void setStatisticsMethod(@Nullable Integer mStatisticsMethod) {
        statisticsMethod = mStatisticsMethod;
    }

    @Nullable
    public final Integer getTimePeriod() {
        return timePeriod;
    }

    public final void setTimePeriod(@Nullable Integer mTimePeriod) {
        timePeriod = mTimePeriod;
    }
}
