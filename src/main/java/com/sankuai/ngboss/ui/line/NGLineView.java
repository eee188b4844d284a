/*
 * A clickable settings row with a title, a left label image and an optional right icon. All of
 * these are reached through a view binding inflated into the layout. The row and the icon each
 * have their own tap callback, which is stored in a field and read at tap time. Because of that,
 * callbacks set after construction still take effect. setEnable, setReadOnly and the setIcon
 * overloads change how the row looks and which parts accept taps.
 */
package com.sankuai.ngboss.ui.line;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.Glide;
import unnamed.NgLineViewBinding;
import unnamed.ResultSupplier;

public final class NGLineView extends RelativeLayout {
    @NotNull
    private NgLineViewBinding mBinding;
    @Nullable
    private ResultSupplier<Unit> mOnIconClickListener;
    @Nullable
    private ResultSupplier<Unit> mOnLineClickListener;

    public NGLineView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        NGLineView self = this;
        NgLineViewBinding inflated = NgLineViewBinding.inflate(LayoutInflater.from(context), self, true);
        this.mBinding = inflated;
        // Taps on the row body go to the line callback.
        self.setOnClickListener(view -> onLineClicked(self, view));
        // The icon gets its own listener, which makes it clickable; its taps are handled there and
        // do not reach the row's listener.
        this.mBinding.rightImage.setOnClickListener(view -> onIconClicked(self, view));
    }

    /**
     * Changes only the enabled state of the row, title and icon; clickability is set separately by
     * setReadOnly.
     */
    public final void setEnable(boolean isEnable) {
        setEnabled(isEnable);
        this.mBinding.titleText.setEnabled(isEnable);
        this.mBinding.rightImage.setEnabled(isEnable);
    }

    /**
     * A read-only row takes no taps: neither the row nor its icon is clickable.
     */
    public final void setReadOnly(boolean readOnly) {
        setClickable(!readOnly);
        this.mBinding.rightImage.setClickable(!readOnly);
    }

    public final void setIcon(@NotNull String imageUrl) {
        // isEmpty treats both null and the empty string as "no icon" and hides the icon view.
        if (TextUtils.isEmpty(imageUrl)) {
            this.mBinding.rightImage.setVisibility(View.GONE);
        } else {
            this.mBinding.rightImage.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously and ties the request to this view's context.
            Glide.with(getContext()).load(imageUrl).into(this.mBinding.rightImage);
        }
    }

    public final void setTextBold(boolean isBold) {
        if (isBold) {
            // Style 1 is Typeface.BOLD and style 0 is Typeface.NORMAL.
            this.mBinding.titleText.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            this.mBinding.titleText.setTypeface(Typeface.defaultFromStyle(0));
        }
    }

    public final void setIcon(@DrawableRes int imageId) {

        // 0 is never a valid resource id, so it means "no icon".
        if (imageId == 0) {
            this.mBinding.rightImage.setVisibility(View.GONE);
        } else {
            this.mBinding.rightImage.setVisibility(View.VISIBLE);
            this.mBinding.rightImage.setImageResource(imageId);
        }
    }

    public final void setIcon(@Nullable Drawable drawable) {
        // A null drawable hides the icon instead of clearing it, matching the other overloads.
        if (drawable == null) {
            this.mBinding.rightImage.setVisibility(View.GONE);
        } else {
            this.mBinding.rightImage.setVisibility(View.VISIBLE);
            this.mBinding.rightImage.setImageDrawable(drawable);
        }
    }

    private static void onLineClicked(NGLineView lineView, View it) {
        // The field is read on each tap; a null callback makes the tap do nothing.
        ResultSupplier<Unit> resultSupplier = lineView.mOnLineClickListener;
        if (resultSupplier != null) {
            resultSupplier.invoke();
        }
    }

    private static void onIconClicked(NGLineView lineView, View it) {
        ResultSupplier<Unit> resultSupplier = lineView.mOnIconClickListener;
        if (resultSupplier != null) {
            resultSupplier.invoke();
        }
    }

    public final void setLabelInvisible(boolean isInvisible) {
        // 4 is View.INVISIBLE, which keeps the label's space in the layout; 0 is View.VISIBLE.
        this.mBinding.leftImage.setVisibility(isInvisible ? 4 : 0);
    }

    @NotNull
    public final NgLineViewBinding getMBinding() {
        return this.mBinding;
    }

    @Nullable
    public final ResultSupplier<Unit> getMOnIconClickListener() {
        return this.mOnIconClickListener;
    }

    @Nullable
    public final ResultSupplier<Unit> getMOnLineClickListener() {
        return this.mOnLineClickListener;
    }

    @NotNull
    public final String getText() {
        return this.mBinding.titleText.getText().toString();
    }

    public final void setHint(@NotNull String hint) {
        this.mBinding.titleText.setHint(hint);
    }

    public final void setHintColor(int colorInt) {
        this.mBinding.titleText.setHintTextColor(colorInt);
    }

    public final void setMBinding(@NotNull NgLineViewBinding ngLineViewBinding) {
        this.mBinding = ngLineViewBinding;
    }

    public final void setMOnIconClickListener(@Nullable ResultSupplier<Unit> arg) {
        this.mOnIconClickListener = arg;
    }

    public final void setMOnLineClickListener(@Nullable ResultSupplier<Unit> arg) {
        this.mOnLineClickListener = arg;
    }

    public final void setText(@NotNull String text) {
        this.mBinding.titleText.setText(text);
    }

    public final void setTextColor(int colorInt) {
        this.mBinding.titleText.setTextColor(colorInt);
    }
}
