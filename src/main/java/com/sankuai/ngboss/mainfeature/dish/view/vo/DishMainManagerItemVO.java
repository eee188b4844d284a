/*
 * Holds one row of two entries, each a title paired with a drawable, set through the constructor;
 * Lombok's @Data adds getters, setters, equals, hashCode and toString.
 */
package com.sankuai.ngboss.mainfeature.dish.view.vo;

import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;

import lombok.Data;

@Data
@Keep
public class DishMainManagerItemVO {

    private String leftTitle;

    private Drawable leftDrawable;

    private String rightTitle;

    private Drawable rightDrawable;

    public DishMainManagerItemVO(String leftTitle, Drawable leftDrawable, String rightTitle, Drawable rightDrawable) {
        this.leftTitle = leftTitle;
        this.leftDrawable = leftDrawable;
        this.rightTitle = rightTitle;
        this.rightDrawable = rightDrawable;
    }
}
