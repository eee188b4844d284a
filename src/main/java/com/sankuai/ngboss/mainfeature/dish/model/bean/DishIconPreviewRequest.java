package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import unnamed.fj6;

/**
 * @props imgUrl  原图的url
 */
@Keep
public final class DishIconPreviewRequest {
    /**
     * The field is public and has no initializer, so it can be null even though the getter is
     * declared non-null.
     */
    public String imgUrl;
    /**
     * needDefault is true unless a caller turns it off.
     */
    private boolean needDefault = true;

    @NotNull
    public final String getImgUrl() {
        String imgUrl = this.imgUrl;
        // Only a non-null value is returned directly. A null value goes through fj6.x first.
        if (imgUrl != null) {
            return imgUrl;
        }
        fj6.x("imgUrl");
        return null;
    }

    public final boolean getNeedDefault() {
        return this.needDefault;
    }

    public final void setImgUrl(@NotNull String imgUrl) {
        fj6.f(imgUrl, "<set-?>");
        this.imgUrl = imgUrl;
    }

    public final void setNeedDefault(boolean needDefault) {
        this.needDefault = needDefault;
    }
}
