/*
 * Debug-button click listener that forwards each click to onDebugClick on the EHViewGroup it was
 * built for, which opens the debug log dialog.
 */
package com.sankuai.ehcore.module.core;

import android.view.View;

/**
 * <h3>EHViewGroup 调试按钮点击事件监听器</h3>
 */
final class ViewGroupClickListener implements View.OnClickListener {

    private final EHViewGroup group;

    private ViewGroupClickListener(EHViewGroup group) {
        this.group = group;
    }

    public static View.OnClickListener of(EHViewGroup group) {
        return new ViewGroupClickListener(group);
    }

    @Override
    public void onClick(View v) {
        this.group.onDebugClick(v);
    }
}
