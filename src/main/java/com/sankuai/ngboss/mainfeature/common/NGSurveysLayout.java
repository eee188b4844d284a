/*
 * A LinearLayout that inflates a view-binding layout into itself to show one line of text with a
 * close button. The constructor wires two View click handlers once. Tapping the close button hides
 * the whole layout and then calls the close callback, and tapping elsewhere on the layout calls
 * the click callback. Both callbacks are read from fields at click time, so they can be set or
 * replaced at any point after construction, and a null callback is skipped.
 */
package com.sankuai.ngboss.mainfeature.common;

import kotlin.Unit;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NgSurveysLayoutBinding;
import unnamed.ResultSupplier;

public final class NGSurveysLayout extends LinearLayout {
    @NotNull
    private NgSurveysLayoutBinding mBinding;

    @Nullable
    private ResultSupplier<Unit> onClickListener;

    @Nullable
    private ResultSupplier<Unit> onCloseListener;

    public NGSurveysLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");

        // Inflated with attachToRoot true, so the binding's views become children of this layout;
        // mBinding must be set before closeBtn is reached below.
        NgSurveysLayoutBinding inflate = NgSurveysLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.mBinding = inflate;

        NGSurveysLayout layout = this;
        this.mBinding.closeBtn.setOnClickListener((v) -> {
            NGSurveysLayout.onCloseClicked(layout, v);
        });

        // This is View.setOnClickListener; the overload below that takes a ResultSupplier only
        // stores the callback and registers nothing with the view.
        this.setOnClickListener((v) -> {
            NGSurveysLayout.onLayoutClicked(layout, v);
        });
    }

    // Default-argument constructor: bit 2 of the mask means the attribute set was omitted.
    public NGSurveysLayout(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    private static final void onCloseClicked(NGSurveysLayout layout, View view) {
        // 8 is View.GONE, so the layout is already hidden and gives up its space before the close
        // callback runs.
        layout.setVisibility(8);
        ResultSupplier<Unit> resultSupplier = layout.onCloseListener;
        if (resultSupplier != null) {
            resultSupplier.invoke();
        }
    }

    private static final void onLayoutClicked(NGSurveysLayout layout, View view) {
        ResultSupplier<Unit> resultSupplier = layout.onClickListener;
        if (resultSupplier != null) {
            resultSupplier.invoke();
        }
    }

    @NotNull
    public final NgSurveysLayoutBinding getMBinding() {
        return this.mBinding;
    }

    @Nullable
    public final ResultSupplier<Unit> getOnClickListener() {
        return this.onClickListener;
    }

    @Nullable
    public final ResultSupplier<Unit> getOnCloseListener() {
        return this.onCloseListener;
    }

    @NotNull
    public final String getText() {
        // Converts the TextView's CharSequence to a String, so any styling spans are dropped.
        return this.mBinding.textView.getText().toString();
    }

    public final void setCloseBtnVisible(boolean isVisible) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button also frees its space.
        int visibility = isVisible ? 0 : 8;
        this.mBinding.closeBtn.setVisibility(visibility);
    }

    /**
     * Only swaps the reference used by getText, setText and setCloseBtnVisible; the close handler
     * attached in the constructor stays on the button inflated there.
     */
    public final void setMBinding(@NotNull NgSurveysLayoutBinding ngSurveysLayoutBinding) {
        Intrinsics.checkNotNullParameter(ngSurveysLayoutBinding, "<set-?>");
        this.mBinding = ngSurveysLayoutBinding;
    }

    public final void setOnClickListener(@Nullable ResultSupplier<Unit> resultSupplier) {
        this.onClickListener = resultSupplier;
    }

    public final void setOnCloseListener(@Nullable ResultSupplier<Unit> resultSupplier) {
        this.onCloseListener = resultSupplier;
    }

    public final void setText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.mBinding.textView.setText(text);
    }
}
