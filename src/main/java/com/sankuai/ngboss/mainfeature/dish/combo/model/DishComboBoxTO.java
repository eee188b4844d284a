/*
 * Lombok data object for a combo box entry, with config type, box id, price, name and relation
 * count. Equality, hashing and toString skip fieldControl, and hasPermission reads that control to
 * decide whether a field may be edited.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@Keep
public class DishComboBoxTO {
    private Integer boxConfigType;
    private Long boxId;
    private Long price;
    private String name;
    private Integer relationBoxCount;
    /**
     * Because of this exclusion, two entries that differ only in field control compare equal and
     * print alike.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private FieldControlDetails fieldControl;

    /**
     * 是否有权限编辑
     */
    public boolean hasPermission(String permission) {
        // A missing field control means no restriction, so every permission name is granted.
        if (fieldControl == null) {
            return true;
        }
        return fieldControl.isFieldEditable(permission);
    }
}
