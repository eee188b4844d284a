/*
 * Holds a selectable entry's name and level for the SelectItem interface. Those two values are its
 * only state. Its other SelectItem answers are passed to SelectableItemDefaults with this item as
 * the argument.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class SelectableItem implements SelectItem {
    @NotNull
    private String itemName;
    private int level;

    public SelectableItem(@NotNull String name, int level) {
        // A null name throws at once, so getItemName never returns null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.itemName = name;
        this.level = level;
    }

    public final int getLevel() {
        return this.level;
    }

    @Override
    public boolean canSelect() {
        // This method and the remaining SelectItem methods return whatever SelectableItemDefaults
        // computes for this item.
        return SelectableItemDefaults.isSupported(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.isEnabled(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getLabel(this);
    }

    @Override
    @NotNull
    public String getItemName() {
        return this.itemName;
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }
}
