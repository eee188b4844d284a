/*
 * Two purchase-scope options, each pairing a display label with a flag that tells whether only the
 * same dish qualifies: SAME_DISH sets it true and DIFFERENT_DISH false. getText and getContent
 * return the same label, and getContent serves the ContentSource interface.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DishPurchaseType implements ContentSource {
    SAME_DISH("仅购买相同菜品", true), DIFFERENT_DISH("购买不同菜品", false),
    ;

    private static final EnumEntries<DishPurchaseType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String content;
    @NotNull
    public final String getText() {
        return this.content;
    }

    private final boolean sameDishOnly;

    public final boolean isSameDishOnly() {
        return this.sameDishOnly;
    }

    DishPurchaseType(String str, boolean z) {
        this.content = str;
        this.sameDishOnly = z;
    }

    @Override
    @NotNull
    public String getContent() {
            return this.content;
        }
}
