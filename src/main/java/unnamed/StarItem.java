/*
 * Wraps a star count as a selectable item whose name is the count followed by 星. Its other
 * selection properties come from shared helper functions that receive this item.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;

public class StarItem implements SelectItem {
    private int star;

    @Override
    public String getAttribute() {
        return SelectableItemUtilsKt.getLabel(this);
    }

    @Override
    public String getNoteName() {
        return SelectableItemUtilsKt.getHint(this);
    }

    @Override
    public boolean canSelect() {
        return SelectableItemUtilsKt.isSupported(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemUtilsKt.isEnabled(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemUtilsKt.isHidden(this);
    }

    @Override
    public String getItemName() {
        // For example, star 3 gives the name 3星.
        return star + "星";
    }

    public StarItem(int star) {
        this.star = star;
    }

    public int getStar() {
        return star;
    }
}
