/*
 * Defines two account kinds. Each carries a fixed integer value, 1 or 2, that getValue returns,
 * and BY_VALUE holds their entries list.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AccountType {
    EPASSPORT(1),
    ENTERPRISE(2);
    
    private static final EnumEntries BY_VALUE;
    static {
        BY_VALUE = EnumEntriesKt.enumEntries(values());
    }
    
    private final int value;
    
    private AccountType(final int n) {
        this.value = n;
    }
    
    public final int getValue() {
        return this.value;
    }
}
