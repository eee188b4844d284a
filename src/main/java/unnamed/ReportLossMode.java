/*
 * Three selectable report-loss modes, each with a numeric code from 1 to 3 and a display name.
 * Apart from getItemName, the SelectItem methods are answered by SelectableItemDefaults, with this
 * constant passed in.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ReportLossMode implements SelectItem {
    anto(1, "全部自动报损"),
    conti(2, "全部可继续销售"),
    sele(3, "店员选择是否报损");

    private final int code;

    @NotNull
    private final String itemName;

    ReportLossMode(int code, String itemName) {
        this.code = code;
        this.itemName = itemName;
    }

    /**
     * Returns the code given in the constant's declaration, for example 2 for conti.
     */
    public final int getCode() {
        return this.code;
    }

    public boolean canSelect() {
        return SelectableItemDefaults.isSupported(this);
    }

    public boolean enable() {
        return SelectableItemDefaults.isEnabled(this);
    }

    public String getAttribute() {
        return SelectableItemDefaults.getLabel((SelectItem)this);
    }

    @NotNull
    public String getItemName() {
        return this.itemName;
    }

    public String getNoteName() {
        return SelectableItemDefaults.getHint((SelectItem)this);
    }

    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden((SelectItem)this);
    }

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Has no members. The public constructor that takes a DefaultConstructorMarker only forwards
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
