/*
 * Lets a dish tag act as a SelectItem: the display name comes straight from name, while
 * selectability, hiding, enabling, label and hint are each delegated to SelectableItemDefaults
 * with this instance passed in.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import lombok.Data;
import lombok.EqualsAndHashCode;
import com.sankuai.ngboss.ui.select.SelectItem;
import unnamed.SelectableItemDefaults;

@Keep
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class DishTagTO implements SelectItem {
    @EqualsAndHashCode.Include
    private Long id;
    private String name;
    private int refGoodsCount;
    private int rank;
    private int systemTag;
    private int orgType;

    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.isSupported(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.isEnabled(this);
    }

    @Override
    public String getItemName() {
        return this.name;
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getLabel(this);
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

}
