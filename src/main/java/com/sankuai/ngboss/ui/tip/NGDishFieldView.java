/*
 * A tip row inflated from DishFieldTipLayoutBinding, with an image, a text view and a clear icon.
 * Tapping the clear icon invokes the optional Kotlin callback set through setOnCloseBtnListener;
 * with no callback set, the tap does nothing. Callers change the tip text and show or hide the
 * clear icon through setters.
 */
package com.sankuai.ngboss.ui.tip;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.widgets.databinding.DishFieldTipLayoutBinding;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NGDishFieldView extends LinearLayout {

    @NotNull
    private DishFieldTipLayoutBinding binding;

    @Nullable
    private Function0<Unit> onCloseBtnListener;

    public NGDishFieldView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = DishFieldTipLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // The handler reads onCloseBtnListener when the tap happens, so a listener set after
        // construction still takes effect.
        binding.clearImage.setOnClickListener(v -> onCloseClicked(this, v));

    }

    private static final void onCloseClicked(NGDishFieldView fieldView, View clicked) {
        // The field is copied to a local once, so the null check and the call use the same value.
        Function0<Unit> listener = fieldView.onCloseBtnListener;
        if (listener != null) {
            listener.invoke();
        }

    }

    private void setIcon(@DrawableRes int resId) {
        this.binding.image.setImageResource(resId);
    }

    @NotNull
    public final DishFieldTipLayoutBinding getMBinding() {
        return this.binding;
    }

    /**
     * Only the reference is replaced. The new binding's views are not added to this layout, and
     * its clear icon gets no click handler.
     */
    public final void setMBinding(@NotNull DishFieldTipLayoutBinding binding) {
        this.binding = binding;
    }

    @Nullable
    public final Function0<Unit> getOnCloseBtnListener() {
        return this.onCloseBtnListener;
    }

    public final void setOnCloseBtnListener(@Nullable Function0<Unit> onCloseBtnListener) {
        this.onCloseBtnListener = onCloseBtnListener;
    }

    public final void setCloseBtnVisible(boolean isVisible) {
        // GONE removes the icon from the layout instead of leaving empty space where it was.
        binding.clearImage.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @NotNull
    public final String getText() {
        // Returns the current text as a new String, not the view's live CharSequence.
        return this.binding.tips.getText().toString();
    }

    public final void setText(@NotNull String text) {
        this.binding.tips.setText(text);
    }
}
