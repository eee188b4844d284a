/*
 * Wraps a list of menu dish items that each hold only a name; Lombok @Data generates the
 * accessors.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class MenuDishItemsTO {

    private List<MenuDishItem> items;

    @Data
    @Keep
    class MenuDishItem {
        private String name;

    }
}
