/*
 * Input kinds, each paired with an integer code read through getValue; LOOKUP keeps the entries
 * list built from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InputType {
    SWITCH(1),
    SINGLE(2),
    MULTI(3),
    TEXT(4),
    URL(5),
    RANGE_INPUT(3);

    InputType(int value) {
        this.value = value;
    }

    private final int value;

    public final int getValue() {
        return value;
    }

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
