/*
 * Nests a picture URL and a list of MenuCategoryTO under one field, with Lombok-generated
 * accessors at both levels.
 */
package com.sankuai.ngboss.mainfeature.main.model.to;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class AppMenuCategoryDataTO {

    public AppMenuCategoryTO adminAppMenuDataTO;

    /**
     * This is a non-static inner class, so each instance needs an enclosing AppMenuCategoryDataTO.
     */
    @Keep
    @Data
    public class AppMenuCategoryTO {

        public String picUrl;
        public List<MenuCategoryTO> adminAppMenuCategoryTOs;
    }
}
