/*
 * Menu category with Lombok-generated accessors and a list of MenuItem children.
 */
package com.sankuai.ngboss.mainfeature.main.model.to;

import android.support.annotation.Keep;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Keep
@Data
public class MenuCategoryTO {

    public Long categoryId;
    public String categoryName;
    public Long categoryCode;
    public String comment;
    public Integer pageId;
    /**
     * Lombok leaves categoryUrl out of the getters, setters, equals, hashCode and toString, so
     * code reaches it only through the public field.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    public String categoryUrl;
    public List<MenuItem> subItemList;

    /**
     * Always returns spanCount, so a category fills the row, while each MenuItem takes a span of
     * 1.
     */
    public int getSpanSize(int position, int spanCount) {
        return spanCount;
    }
}
