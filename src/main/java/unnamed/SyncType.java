/*
 * Three price-sync choices with codes 1, 2 and 3, each with a display label, offered as entries in
 * a selection list through SelectItem.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;
import org.jetbrains.annotations.NotNull;

public enum SyncType implements SelectItem {
    SYNC_BASE(1, "价格和会员价"),
    SYNC_OTHER(2, "其他价格"),
    SYNC_ALL(3, "全部价格");

    private final int code;
    @NotNull
    private final String label;

    private SyncType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns the same string as getItemName; both read the label passed to the constant.
     */
    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @Override
    public String getAttribute() {
        // Attribute, hint, hidden, enabled and supported state all come from SelectableItemDefaults; only the
        // item name is read straight from label.
        return SelectableItemDefaults.getLabel(this);
    }

    @Override
    @NotNull
    public String getItemName() {
        return this.label;
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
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
    public boolean canSelect() {
        return SelectableItemDefaults.isSupported(this);
    }
}
