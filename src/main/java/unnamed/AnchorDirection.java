/*
 * Two anchoring modes, each paired with an int code (0 and 1) kept in value; entries lists them in
 * declaration order.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AnchorDirection {
    FromBottom(0),
    FromAnchor(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    AnchorDirection(int i) {
        this.value = i;
    }
}
