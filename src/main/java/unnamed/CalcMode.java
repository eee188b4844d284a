/*
 * Enum of two calculation modes, each with a numeric code (PERSONNEL is 1, DISH is 2) and a fixed
 * display string, offered as choices in a selection UI through SelectItem. Only getItemName and
 * getCode read the enum's own fields. The other SelectItem methods pass this constant to
 * SelectableItemDefaults, so their results are decided there and are the same rule for both modes.
 * The entries list and the holder object are static and created when the enum class is
 * initialized.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public enum CalcMode implements SelectItem {
    PERSONNEL(1, "按1人计算"),
    DISH(2, "按菜品销量计算");

    /**
     * Built from values() at class initialization, so it lists the constants in declaration order:
     * PERSONNEL, then DISH.
     */
    private static final EnumEntries<CalcMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final CalcModeHolder holder = new CalcModeHolder(null);
    private final int code;
    @NotNull
    private final String itemName;

    private CalcMode(int i, String str) {
        this.code = i;
        this.itemName = str;
    }

    /**
     * Numeric code set per constant (1 or 2), separate from ordinal(); callers that map stored
     * numbers back to a mode must compare against this value.
     */
    public final int getCode() {
        return this.code;
    }

    @Override // unnamed.SelectableItem4
    public boolean canSelect() {
        return SelectableItemDefaults.isSupported(this);
    }

    @Override // unnamed.SelectableItem4
    public boolean enable() {
        return SelectableItemDefaults.isEnabled(this);
    }

    @Override // unnamed.SelectableItem4
    public String getAttribute() {
        return SelectableItemDefaults.getLabel(this);
    }

    @Override // unnamed.SelectableItem4
    @NotNull
    public String getItemName() {
        // Returns the display string passed to the constructor, which is what a selection list
        // shows for this mode.
        return this.itemName;
    }

    @Override // unnamed.SelectableItem4
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    @Override // unnamed.SelectableItem4
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    public static final class CalcModeHolder {
        private CalcModeHolder() {
        }

        public CalcModeHolder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
