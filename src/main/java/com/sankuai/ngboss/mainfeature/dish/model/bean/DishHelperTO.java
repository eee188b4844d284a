/*
 * Holds a URL, a count of unqualified SPUs and an on/off flag, each readable and writable. The URL
 * is kept non-null: both the constructor and setUrl pass it through Kotlin's
 * Intrinsics.checkNotNullParameter, which throws on null before the field is assigned. The count
 * and the flag accept any value.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class DishHelperTO {
    @NotNull
    private String url;
    private int unQualifiedSpuNum;
    private boolean hasSwitchOn;

    public DishHelperTO(@NotNull String url, int unQualifiedSpuNum, boolean hasSwitchOn) {
        Intrinsics.checkNotNullParameter(url, "url");

        this.url = url;
        this.unQualifiedSpuNum = unQualifiedSpuNum;
        this.hasSwitchOn = hasSwitchOn;
    }

    public final boolean getHasSwitchOn() {
        return this.hasSwitchOn;
    }

    public final int getUnQualifiedSpuNum() {
        return this.unQualifiedSpuNum;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public final void setHasSwitchOn(boolean hasSwitchOn) {
        this.hasSwitchOn = hasSwitchOn;
    }

    public final void setUnQualifiedSpuNum(int unQualifiedSpuNum) {
        this.unQualifiedSpuNum = unQualifiedSpuNum;
    }

    public final void setUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
