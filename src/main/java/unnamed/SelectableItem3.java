/*
 * Selectable list item built from a nullable name and a nullable numeric id. getItemId and
 * getItemName turn null into an empty string; selection, enabled state, attribute, note name and
 * the low-version check all come from SelectableItemDefaults applied to this item.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectableItem3 implements HasItemId {

    @Nullable private String itemName;
    @Nullable private Long itemId;

    public SelectableItem3(@Nullable String itemName, @Nullable Long itemId) {
        this.itemName = itemName;
        this.itemId = itemId;
    }

    /**
     * 获得原始id，没有做String转换
     */
    @Nullable
    public final Long getRawId() {
        return itemId;
    }

    @Override
    public boolean canSelect() {
        // These interface methods all delegate to SelectableItemDefaults with this item.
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

    @NotNull
    @Override
    public String getItemId() {
        // Example: id 42L gives "42"; a null id gives "".
        return itemId != null ? itemId.toString() : "";
    }

    @NotNull
    @Override
    public String getItemName() {
        return itemName != null ? itemName : "";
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
