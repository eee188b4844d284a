/*
 * Bottom-sheet dialog whose setContentView opens the sheet at full screen height and keeps it from
 * being dragged away, while a touch outside still cancels it.
 */
package com.sankuai.ngboss.ui.wheel.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.sankuai.ngboss.widgets.WidgetResources;

/**
 * 底部弹出对话框，展开高度设置为屏幕高度
 */
public class NgBossBottomSheetDialog extends BottomSheetDialog {

    public NgBossBottomSheetDialog(Context context) {
        super(context, WidgetResources.StyleRes.NgBossBottomSheetDialog);
    }

    public NgBossBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The design_bottom_sheet container exists only after super.setContentView has wrapped the
        // view, so this lookup must come second.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet));
        int displayHeight=getContext().getResources().getDisplayMetrics().heightPixels;
        // A peek height equal to the display height lets the collapsed state already show all of
        // the content.
        behavior.setPeekHeight(displayHeight);
        behavior.setHideable(false);
        setCanceledOnTouchOutside(true);
    }


}
