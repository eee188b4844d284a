/*
 * Holds a list of menu goods entries, each with three int relation fields, and Lombok generates
 * accessors, equality and toString.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Keep
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MenuGoodsTO {
    private List<MenuGoods> goods;

    @Keep
    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    class MenuGoods {
        private int relationType;
        private int relationId;
        private int poiMenuId;

        public MenuGoods() {
        }
    }

}
