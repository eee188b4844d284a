/*
 * Kept data holder with one list of names; Lombok @Data generates its accessors.
 */
package com.sankuai.ngboss.mainfeature.dish.association;

import android.support.annotation.Keep;

import java.util.ArrayList;

import lombok.Data;

@Data
@Keep
public class DishAssociationTO {
    private ArrayList<String> names;
}
