/*
 * Lists three table lock modes, each with a numeric code and a display label, for use as options
 * in a selection list. getItemName returns the label, and the other SelectItem methods pass the
 * constant to SelectableItemDefaults.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LockType implements SelectItem {

    NO_LOCK(1, "无需锁台"),
    MANUAL_LOCK(2, "手动锁台"),
    MANUAL_AND_PRE_LOCK(3, "手动锁台+预结锁台");

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<LockType> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Codes run from 1 to 3 in declaration order; getCode exposes them, so MANUAL_LOCK gives 2.
     */
    private final int code;
    @NotNull
    private final String label;

    LockType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return code;
    }

    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.canSelect(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.enable(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getAttribute(this);
    }

    @Override
    @NotNull
    public String getItemName() {
        return label;
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getNoteName(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isLowVersion(this);
    }

    /**
     * Holds no members; the marker constructor only forwards to the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
