/*
 * Lists the command names the list component works with; @Keep stops code shrinking from removing
 * or renaming the enum, so each constant keeps its written name.
 */
package com.meituan.android.mrn.component.list.common;

import android.support.annotation.Keep;

@Keep
public enum Command {
    replaceData,
    scrollToLocation,
    updateItemTemplate,
    renderCell,
    addCellData,
    removeCellData,
    removeSectionData,
    updateCellData,
    scrollTo,
    filterBySection,
    filterByParameter,
    updateGridParamInternal,
    updateSection,
    updateSectionHeader
}
