/*
 * Wraps an ArrayList of DishSideTO. Lombok generates public accessors for the package-private
 * field.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import java.util.ArrayList;

import lombok.Data;

@Data
@Keep
public class DishSideSpusCategory {
    ArrayList<DishSideTO> items;
}
