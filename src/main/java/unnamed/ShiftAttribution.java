/*
 * Selectable options for which shift an order belongs to, each with a numeric code, a display name
 * and an explanatory note. MAIN_POS (code 1) puts orders paid on other terminals into the main
 * POS's current shift. CLAIM (code 2) leaves such orders outside any shift until they are claimed
 * at shift handover. The SelectItem flags and label are not stored here; they are delegated to
 * SelectableItemDefaults, passing the constant itself.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.sankuai.ngboss.ui.select.SelectItem;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 订单班次归属
 */
public enum ShiftAttribution implements SelectItem {

    MAIN_POS(
            1,
            "归主收银POS",
            "设置后，通过手机点餐、点菜宝、点餐助手、平板点餐等终端结账的订单将自动归属到主收银POS的当前班次中，如店内有以上业务，请您在主POS上开班。"
    ),

    CLAIM(
            2,
            "交班时认领",
            "设置后，通过手机点餐、点菜宝、点餐助手、平板点餐等终端结账的订单不属于任何班次，可在交班时通过【订单认领】功能将订单归属到当前班次中。"
    );

    private final int code;
    @NotNull
    private final String itemName;
    @NotNull
    private final String noteName;

    /**
     * Has no members; the public Companion field holds its only instance.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * EnumEntries view over values(), in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    ShiftAttribution(int code, String itemName, String noteName) {
        this.code = code;
        this.itemName = itemName;
        this.noteName = noteName;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Selectability, enablement, the label and the low-version flag all come from
     * SelectableItemDefaults, so changing them there affects both options.
     */
    public boolean canSelect() {
        return SelectableItemDefaults.isSupported(this);
    }

    public boolean enable() {
        return SelectableItemDefaults.isEnabled(this);
    }

    public String getAttribute() {
        return SelectableItemDefaults.getLabel(this);
    }

    @NotNull
    public String getItemName() {
        return this.itemName;
    }

    @NotNull
    public String getNoteName() {
        return this.noteName;
    }

    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }
}
