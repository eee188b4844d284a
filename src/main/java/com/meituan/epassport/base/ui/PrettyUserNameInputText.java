/*
 * User-name field whose drop-down uses the epassport_poplist_item row layout and opens without
 * needing focus.
 */
package com.meituan.epassport.base.ui;

import com.meituan.epassport.R;
import android.content.Context;
import android.util.AttributeSet;


/**
 * 用户名输入
 */
public class PrettyUserNameInputText extends UserNameInputText {
    public PrettyUserNameInputText(Context context) {
        super(context);
    }

    public PrettyUserNameInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrettyUserNameInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showPopupIfNeeded() {
        showPopupIfNotEmpty();
    }

    @Override
    protected void setupPopupAdapter() {
        // Called from initPopup during base construction, after popupWindow has been created.
        popupWindow.showAt(this, items, R.layout.epassport_poplist_item);
    }

    /**
     * Unlike the base check, focus is not required: the list shows whenever the icon is visible
     * and items exist.
     */
    protected void showPopupIfNotEmpty() {
        if (isRightCompoundDrawableVisible() && !isItemsEmpty()) {
            popupWindow.showPopup(true);
        }
    }
}
