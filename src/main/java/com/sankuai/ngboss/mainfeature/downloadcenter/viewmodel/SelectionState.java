package com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel;

/**
 * The selection bar of the download list: how many rows are selected out of how many, whether
 * all are, the select-all button text, the "selected n" text, and whether deleting and selecting
 * are possible.
 */
public final class SelectionState {
    private final int selectedCount;
    private final int totalCount;
    private final boolean allSelected;
    private final String selectAllText;
    private final String selectedText;
    private final boolean deleteEnabled;
    private final boolean selectAllEnabled;

    public SelectionState(int selectedCount, int totalCount, boolean allSelected, String selectAllText,
            String selectedText, boolean deleteEnabled, boolean selectAllEnabled) {
        this.selectedCount = selectedCount;
        this.totalCount = totalCount;
        this.allSelected = allSelected;
        this.selectAllText = selectAllText;
        this.selectedText = selectedText;
        this.deleteEnabled = deleteEnabled;
        this.selectAllEnabled = selectAllEnabled;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public String getSelectAllText() {
        return selectAllText;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public boolean isDeleteEnabled() {
        return deleteEnabled;
    }

    public boolean isSelectAllEnabled() {
        return selectAllEnabled;
    }
}
