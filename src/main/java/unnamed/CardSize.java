/*
 * Lists three card sizes as selectable items, each with a numeric code and a display name. Apart
 * from the name, every selection-item query delegates to SelectableItemDefaults and passes the
 * constant itself. The static block builds the entries list from values() and creates the
 * Companion instance.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.sankuai.ngboss.ui.select.SelectItem;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CardSize implements SelectItem
{
    /**
     * Codes run from 3 for L down to 1 for S, so a larger code means a larger card.
     */
    L(3, "大卡片"),
    M(2, "中卡片"),
    S(1, "小卡片");

    private final int code;
    @NotNull
    private final String itemName;
    private static final EnumEntries<CardSize> entries;
    @NotNull
    public static final Companion Companion;
    
    private CardSize(final int code, final String itemName) {
        this.code = code;
        this.itemName = itemName;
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
    
    @NotNull
    @Override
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
    
    static {
        entries = EnumEntriesKt.enumEntries(values());
        Companion = new Companion(null);
    }
    
    public static final class Companion
    {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this overload only gives outside code a way to reach the
         * private constructor.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
