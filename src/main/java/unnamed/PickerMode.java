/*
 * Two picker modes, time and date, with their Kotlin enum entries cached in a static field.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PickerMode {
    TIME, DATE;

    private static final EnumEntries modeLookup = EnumEntriesKt.enumEntries(values());
    
}
