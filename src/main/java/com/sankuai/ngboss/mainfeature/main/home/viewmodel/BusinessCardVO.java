/*
 * Pairs a home-page card's Component with a mutable CardState that callers update as the card
 * loads. Id and type lookups go through to the wrapped component, and reset returns the state to
 * LOADING so the card can be filled again.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class BusinessCardVO {
    @NotNull
    private Component component;
    @Nullable
    private CardState cardState;

    public BusinessCardVO(@NotNull Component component, @Nullable CardState cardState) {
        Intrinsics.checkNotNullParameter(component, "component");
        this.component = component;
        this.cardState = cardState;
    }

    /**
     * Bit 2 of the mask i marks cardState as not supplied, so the card then starts as LOADING. For
     * example, i=2 ignores the passed state, while i=0 keeps it.
     */
    public BusinessCardVO(Component component, CardState cardState, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(component, (i & 2) != 0 ? CardState.LOADING : cardState);
    }

    @Nullable
    public final CardState getCardState() {
        return cardState;
    }

    public final int getComponentId() {
        return component.getComponentId();
    }

    public final int getComponentType() {
        return component.getComponentType();
    }

    @NotNull
    public final Component getComponent() {
        return component;
    }

    public final void reset() {
        cardState = CardState.LOADING;
    }

    /**
     * Returns spanNumber unchanged, so the card fills every span it is offered. The second
     * argument does not affect the result, and the method is not final, so a subclass may return
     * another width.
     */
    public int getSpanSize(int spanNumber, int i) {
        return spanNumber;
    }

    public final void setCardState(@Nullable CardState cardState) {
        this.cardState = cardState;
    }

    public final void setComponent(@NotNull Component component) {
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.component = component;
    }
}
