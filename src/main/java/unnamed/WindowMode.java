/*
 * Enum of two window size options offered as SelectItem choices, each with an integer code and a
 * display label. getItemName returns the label and getCode returns the code. The static block
 * creates the Companion and builds VALUE_LOOKUP.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;
import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Window size choices: SMALL has code 1, BIG has code 2. Support, enabled state, attribute, hint
 * and hidden state all come from SelectableItemDefaults.
 */
public enum WindowMode implements SelectItem {
    SMALL(1, "小窗口模式"),
    BIG(2, "大窗口模式");


    /**
     * Built once from values() in declaration order, so SMALL comes first and BIG second.
     */
    private static final EnumEntries VALUE_LOOKUP;
    @NotNull
    public static final Companion COMPANION;
    private final int code;
    @NotNull
    private final String label;

    private WindowMode(int code, String label) {
        this.code = code;
        this.label = label;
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

    static {
        // Enum constants are built before this block runs, so values() here already holds both
        // SMALL and BIG.
        Companion companion = new Companion(null);
        COMPANION = companion;

        VALUE_LOOKUP = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Has no fields and no methods of its own; it exists only as the COMPANION instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored; this only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
