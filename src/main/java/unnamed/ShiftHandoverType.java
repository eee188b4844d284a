/*
 * Two shift-handover modes offered as selectable items. Each mode has a numeric code, a display
 * name and a Chinese explanatory note. One mode hands over per cashier, covering only that
 * cashier's own data. The other hands over per shift, with several cashiers together. Apart from
 * the name and note, every SelectItem query is answered by SelectableItemDefaults.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;
import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ShiftHandoverType implements SelectItem {
    PERSON_TYPE(1, "按人交班", "每个收银员自己交班，交班只包含自己当班期间的业务数据"),
    CLASS_TYPE(2, "按班次交班", "按班次统一交班，例如早班、晚班，多个收银员在同一个班次要求一起交班时可选择此模式");

    @NotNull
    public static final Companion COMPANION = new Companion(null);
    /**
     * Holds the constants as a Kotlin EnumEntries list built once from values().
     */
    private static final EnumEntries VALUE_LOOKUP = EnumEntriesKt.enumEntries(values());
    private final int code;
    @NotNull
    private final String itemName;
    @NotNull
    private final String noteName;

    ShiftHandoverType(int code, String itemName, String noteName) {
        this.code = code;
        this.itemName = itemName;
        this.noteName = noteName;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public boolean canSelect() {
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
    @NotNull
    public String getNoteName() {
        return this.noteName;
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    /**
     * Has no members. The public constructor takes a marker argument and only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker kMarker) {
            this();
        }
    }
}
