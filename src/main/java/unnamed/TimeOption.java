/*
 * Lists two time choices, each with an integer code and a display label, as SelectItem entries for
 * a selection UI. Selectability, enabled state, attribute, note name and low-version status all
 * delegate to SelectableItemDefaults, which receives the constant itself. Only the item name and
 * code come from the constant's own fields. A static entries list and an empty Companion sit
 * alongside the constants.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.sankuai.ngboss.ui.select.SelectItem;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TimeOption implements SelectItem{
        /**
         * Codes 1 and 2 are set per constant and returned by getCode, so callers can match on the
         * number instead of the ordinal.
         */
        T(1,"开台时间"),L(2,"开台时长");

        /**
         * Built once at class initialisation from values(), so it keeps declaration order: T, then
         * L.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static final Companion Companion = new Companion(null);

        private final int code;

        @NotNull
        private final String itemName;

        TimeOption(int code, String itemName) {
            this.code = code;
            this.itemName = itemName;
        }

    public final int getCode() {
        return code;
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
        public String getNoteName() {
        return  SelectableItemDefaults.getHint(this);
        }

        @Override
        public boolean isLowVersion() {
            return SelectableItemDefaults.isHidden(this);
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Forwards to the private constructor and ignores the marker, which is why the
             * Companion field can pass null.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
