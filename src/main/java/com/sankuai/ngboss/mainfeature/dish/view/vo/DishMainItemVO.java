/*
 * Carries a title, a tips text and an optional content text. Values come in through the
 * constructors, since there are no setters, and are read through Lombok getters; equality covers
 * all three fields.
 */
package com.sankuai.ngboss.mainfeature.dish.view.vo;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class DishMainItemVO {
    String title;
    String tips;
    String content;
    /**
     * Leaves content null, so toString then prints content='null'.
     */
    public DishMainItemVO(final String title, final String tips) {
        this.title = title;
        this.tips = tips;
    }

    public DishMainItemVO(final String title, final String tips, final String content) {
        this(title,tips);
        this.content = content;
    }

    @Override
    public String toString() {
        return "DishMainItemVO{" +
                "title='" + title + '\'' +
                ", tips='" + tips + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
