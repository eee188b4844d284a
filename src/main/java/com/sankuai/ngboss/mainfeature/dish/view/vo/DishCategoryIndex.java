/*
 * Holds a group position and a child position within that group, compared by value through
 * Lombok-generated equality.
 */
package com.sankuai.ngboss.mainfeature.dish.view.vo;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class DishCategoryIndex {
    public int groupIndex;
    public int childIndex;
}
