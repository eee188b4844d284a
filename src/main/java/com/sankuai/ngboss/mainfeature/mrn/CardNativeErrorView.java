/*
 * Custom view that shows the card network-error layout. It inflates that layout through a
 * generated binding directly into itself as a FrameLayout child. All constructors end in the
 * three-argument one.
 */
package com.sankuai.ngboss.mainfeature.mrn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.CardNetworkErrorBindingBase;

public final class CardNativeErrorView extends FrameLayout {
    @NotNull
    private final CardNetworkErrorBindingBase binding;

    // Default-arguments constructor: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public CardNativeErrorView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public CardNativeErrorView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public CardNativeErrorView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps the caller's attrs and only resets defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public CardNativeErrorView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this is the parent and attachToParent is true, the layout is inside the view
        // once construction ends.
        this.binding = CardNetworkErrorBindingBase.inflate(LayoutInflater.from(context), this, true);
    }
}
