/*
 * Fixed set of ten item attributes, each bound to a string key that getKey returns; for example,
 * MULTI_MEDIAS maps to "multimedias". lookup keeps the Kotlin EnumEntries list of all constants in
 * declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ItemAttribute {
    NAME("name"),
    LEVEL("level"),
    PARENT_NAME("parentName"),
    ALIAS_NAME("aliasName"),
    NUM_MNEMONIC_CODE("numMnemonicCode"),
    DEPARTMENT_INHERIT("departmentInherit"),
    DEPARTMENT_NAME("departmentName"),
    TAX_RATE_INHERIT("taxRateInherit"),
    TAX_RATE_VALUE("taxRateValue"),
    MULTI_MEDIAS("multimedias");

    @NotNull
    private final String key;

    private static final EnumEntries<ItemAttribute> lookup = EnumEntriesKt.enumEntries(ItemAttribute.values());

    private ItemAttribute(String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
