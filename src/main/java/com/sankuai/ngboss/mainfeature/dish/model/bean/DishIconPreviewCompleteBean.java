/*
 * Holds the result of finishing an image crop: an ImageBean, a list of MultimediaTO entries and an
 * int type. The two objects are nullable and start null, the type starts at 0, and the setters
 * store their arguments as given with no range or null check.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 图片裁剪完成之后的bean
 */
@Keep
public final class DishIconPreviewCompleteBean {
    @Nullable
    private ImageBean imageBean;

    @Nullable
    private ArrayList<MultimediaTO> multimedias;

    private int type;

    @Nullable
    public final ImageBean getImageBean() {
        return this.imageBean;
    }

    @Nullable
    public final ArrayList<MultimediaTO> getMultimedias() {
        return this.multimedias;
    }

    public final int getType() {
        return this.type;
    }

    public final void setImageBean(@Nullable ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public final void setMultimedias(@Nullable ArrayList<MultimediaTO> multimedias) {
        this.multimedias = multimedias;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
