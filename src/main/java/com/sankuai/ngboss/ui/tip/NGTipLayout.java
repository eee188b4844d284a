/*
 * A note banner inflated from TopNoteLayoutBinding, with a left icon that acts as the close
 * button, a right icon that shows the level, and note text. setLevel chooses the right icon, the
 * background colour and the text colour for levels 1 to 3. A tap on the left icon invokes the
 * optional Kotlin close callback. Text, close-icon visibility and the callback are set through
 * plain setters.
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

import unnamed.ColorRes4;
import unnamed.DrawableRes2;
import kotlin.jvm.functions.Function0;
import unnamed.TopNoteLayoutBinding;
import kotlin.Unit;

public final class NGTipLayout extends LinearLayout {

    /**
     * Companion is empty, and its private constructor makes this field its only instance.
     */
    public static final NGTipLayout.Companion Companion = new NGTipLayout.Companion();

    @NotNull
    private TopNoteLayoutBinding binding;

    @Nullable
    private Function0<Unit> onCloseBtnListener;

    public NGTipLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = TopNoteLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // The left icon is the close button; the handler reads the listener at tap time, so it can
        // be set after construction.
        binding.leftIcon.setOnClickListener(v -> onCloseClicked(this, v));
    }

    private static final void onCloseClicked(NGTipLayout tipLayout, View clicked) {
        Function0<Unit> listener = tipLayout.onCloseBtnListener;
        if (listener != null) {
            listener.invoke();
        }

    }

    /**
     * Levels 1 and 2 set the icon image and show it; level 3 hides it.
     * Any other level leaves the banner as it was.
     */
    public final void setLevel(int level) {
        switch (level) {
            // Caution icon, with the caution background and caution text colour.
            case 1: /* 注意 */
                setIcon(DrawableRes2.ng_ic_caution);
                binding.rootLayout.setBackgroundColor(this.getResources().getColor(ColorRes4.NGCautionBackgroundColor));
                binding.noteText.setTextColor(this.getResources().getColor(ColorRes4.NGCautionColor));
                break;
            // Warning icon, with the notice background and the subtitle text colour.
            case 2: /* 警告 */
                setIcon(DrawableRes2.ng_ic_warning);
                binding.rootLayout.setBackgroundColor(this.getResources().getColor(ColorRes4.NGNoticeBackgroundColor));
                binding.noteText.setTextColor(this.getResources().getColor(ColorRes4.NGSubTitleColor));
                break;
            // Hides the right icon but keeps its image; a later level 1 or 2 makes it visible
            // again through setIcon. The background is the caution one and the text uses the
            // subtitle colour.
            case 3: /* 无图标 */
                binding.rightIcon.setVisibility(GONE);
                binding.rootLayout.setBackgroundColor(this.getResources().getColor(ColorRes4.NGCautionBackgroundColor));
                binding.noteText.setTextColor(this.getResources().getColor(ColorRes4.NGSubTitleColor));
                break;
            default:
        }
    }

    private void setIcon(@DrawableRes int resId) {
        this.binding.rightIcon.setImageResource(resId);
        // Showing the icon here undoes a hide left by an earlier level 3.
        this.binding.rightIcon.setVisibility(VISIBLE);
    }

    @NotNull
    public final TopNoteLayoutBinding getMBinding() {
        return this.binding;
    }

    public final void setMBinding(@NotNull TopNoteLayoutBinding binding) {
        // Only the stored reference changes. The new binding's views are not attached, and its
        // left icon gets no close handler.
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
        // GONE also frees the space the close icon took up in the row.
        binding.leftIcon.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @NotNull
    public final String getText() {
        // Returns the note text as a new String.
        return this.binding.noteText.getText().toString();
    }

    public final void setText(@NotNull String text) {
        this.binding.noteText.setText(text);
    }

    /**
     * Holds no members and only stands as the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
