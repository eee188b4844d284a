/*
 * A label and value row whose child views come from a generated view binding. The two setters
 * write straight into the bound TextViews.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.widgets.databinding.LineTextViewBinding;

public final class NGLineTextView extends ConstraintLayout {

    @NotNull
    private final LineTextViewBinding binding;

    @JvmOverloads
    public NGLineTextView(@NotNull Context context) {
        // Chains to the three-argument constructor with defStyleAttr 0, so inflation happens in
        // one place.
        this(context, null, 0);
    }

    @JvmOverloads
    public NGLineTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public NGLineTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this makes the binding's views children of this ConstraintLayout; the
        // binding is kept so the setters can reach them.
        LineTextViewBinding inflated = LineTextViewBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    public final void setNgLineText(@NotNull String text) {
        this.binding.ngLineText.setText(text);
    }

    public final void setNgLineValue(@NotNull String value) {
        this.binding.ngLineValue.setText(value);
    }
}
