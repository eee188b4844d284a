/*
 * Holds the store app-bar report data. The first read of getReportData seeds it with
 * StoreAppBarData's empty value, so callers never get a null value from it.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.ObservableValue;
import unnamed.StoreAppBarData;

public final class ReportViewModel extends BusinessViewModel {
    @NotNull
    private ObservableValue<StoreAppBarData> reportData = new ObservableValue<>();

    @NotNull
    public final ObservableValue<StoreAppBarData> getReportData() {
        if (reportData.getValue() == null) {
            reportData.setValue(StoreAppBarData.Companion.getEmpty());
        }
        return reportData;
    }
}
