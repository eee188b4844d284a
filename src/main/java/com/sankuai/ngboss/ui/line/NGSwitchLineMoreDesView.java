/*
 * A switch-row variant that inflates its own layout and makes the container with id ll_switch
 * report taps to an optional supplier set through setMOnLineClickListener. The supplier's result
 * is discarded, and with no supplier set a tap does nothing.
 */
package com.sankuai.ngboss.ui.line;

import kotlin.Unit;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Ids;
import unnamed.Layouts;
import unnamed.ResultSupplier;

public final class NGSwitchLineMoreDesView extends NGSwitchLineView {
    @Nullable
    private ResultSupplier<Unit> clickListener;
    @NotNull
    private final LinearLayout switchContainer;

    public NGSwitchLineMoreDesView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // itemView is already inflated by the superclass constructor through the overridden
        // getLayoutId. switchContainer can only be assigned after that constructor returns, so the
        // overriding method must not touch it.
        View findViewById = itemView.findViewById(Ids.ll_switch);
        this.switchContainer = (LinearLayout) findViewById;

        switchContainer.setOnClickListener(clickedView -> onContainerClick(NGSwitchLineMoreDesView.this, clickedView));
    }

    private static final void onContainerClick(NGSwitchLineMoreDesView view, View clickedView) {
        ResultSupplier<Unit> resultSupplier = view.clickListener;
        if (resultSupplier != null) {
            resultSupplier.invoke();
        }
    }

    @Nullable
    public final ResultSupplier<Unit> getMOnLineClickListener() {
        return this.clickListener;
    }

    public final void setMOnLineClickListener(@Nullable ResultSupplier<Unit> resultSupplier) {
        this.clickListener = resultSupplier;
    }

    @Override // com.sankuai.ngboss.ui.line.NGSwitchLineView
    public int getLayoutId() {
        return Layouts.ng_switch_line_mare_des_view;
    }
}
