/*
 * Carries an image URL for an icon preview and a needDefault flag that starts true; the URL must
 * be set before it is read.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * @props imgUrl  原图的url
 */
@Keep
public final class DishIconPreviewRequest {
    /**
     * Public, so it can also be assigned directly without the null check that setImgUrl performs;
     * a null left here makes getImgUrl throw.
     */
    public String imgUrl;
    private boolean needDefault = true;

    /**
     * Throws UninitializedPropertyAccessException naming imgUrl when the field is null, so the
     * return null at the end of this method is never reached.
     */
    @NotNull
    public final String getImgUrl() {
        String imgUrl = this.imgUrl;
        // Only a non-null value is returned directly. A null value goes through Intrinsics.x first.
        if (imgUrl != null) {
            return imgUrl;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imgUrl");
        return null;
    }

    public final boolean getNeedDefault() {
        return this.needDefault;
    }

    public final void setImgUrl(@NotNull String imgUrl) {
        Intrinsics.checkNotNullParameter(imgUrl, "<set-?>");
        this.imgUrl = imgUrl;
    }

    public final void setNeedDefault(boolean needDefault) {
        this.needDefault = needDefault;
    }
}
