/*
 * Creates and reuses RMSSelectButton children of an RMSSelectButtonGroup so that child i shows
 * data item i. syncWithGroup rebinds every item: it reuses children by index, creates missing ones
 * through createButton and bindButton, and removes extra children from the end. The group then
 * replaces the listeners set here with its own. createButton and bindButton are protected hooks
 * that subclasses can override.
 */
package com.sankuai.ng.ui.selectbtn;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import java.util.List;

import unnamed.SelectButtonData;

public class SelectButtonAdapter {
    protected List<SelectButtonData> items;

    /**
     * A changeIndex inside the list updates only that one child and skips trimming; -1, the only
     * value passed here, rebuilds them all. Children at reused indexes must be RMSSelectButton,
     * because they are cast without a check. A null or empty list returns early and leaves the
     * children alone, which is why syncWithGroup clears them itself.
     */
    private void updateButtons(RMSSelectButtonGroup parent, List<SelectButtonData> dataList, final int changeIndex) {
        if (dataList == null) {
            return;
        }
        int treeNodeSize = dataList.size();
        if (treeNodeSize <= 0) {
            return;
        }
        boolean updateOnlyOneChange = changeIndex >= 0 && changeIndex < treeNodeSize;
        int index = 0;
        for (; index < treeNodeSize; index++) {
            if (updateOnlyOneChange && index != changeIndex) {
                continue;
            }
            SelectButtonData data = dataList.get(index);
            RMSSelectButton button;
            if (parent.getChildCount() > index) {
                button = (RMSSelectButton) parent.getChildAt(index);
                bindButton(button, index, data);
            } else {
                button = createButton(parent, index, data);
                bindButton(button, index, data);
                parent.addView(button);
            }
            //attach interceptor and click listener here
            if (button != null){
                button.setInterceptor(parent.getItemInterceptor());
                button.setClickListener(parent.getItemClickListener());
            }
            if (updateOnlyOneChange) {
                return;
            }
        }
        if (updateOnlyOneChange) {
            return;
        }
        // Example: 5 children and 3 items leave index at 3, so children 4 and then 3 are removed,
        // last first.
        while (true) {
            int childCount = parent.getChildCount();
            if (childCount > index) {
                parent.removeViewAt(childCount - 1);
            } else {
                break;
            }
        }
    }

    protected void syncWithGroup(RMSSelectButtonGroup parent) {
        final int childCount = parent.getChildCount();
        final int rmsItemCount = this.items == null ? 0 : this.items.size();

        // An empty or null list removes every child here, because updateButtons would leave them
        // in place.
        if (rmsItemCount <= 0) {
            if (childCount != rmsItemCount) {
                parent.removeAllViews();
            }
        } else {
            updateButtons(parent, items, -1);
        }
    }

    public List<SelectButtonData> getDataList() {
        return items;
    }

    /**
     * Null data is skipped, so the button keeps whatever data it showed before.
     */
    protected void bindButton(RMSSelectButton button, int itemIndex, SelectButtonData data) {
        if (button != null && data != null) {
            button.setData(data);
        }
    }

    protected RMSSelectButton createButton(@NonNull ViewGroup parent, int itemIndex, SelectButtonData data) {
        return new RMSSelectButton(parent.getContext());
    }

    /**
     * Stores the reference without copying it and does not resync;
     * RMSSelectButtonGroup.setDataList calls refresh right after this.
     */
    public void setDataList(List<SelectButtonData> dataList) {
        this.items = dataList;
    }
}
