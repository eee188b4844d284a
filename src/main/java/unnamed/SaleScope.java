/*
 * Three sale scopes, each with a numeric code from 1 to 3 and a display label; only the code has a
 * getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SaleScope {
	GOODS(1, "菜品可售"),
	CATEGORY(2, "分类可售"),
    ALL(3, "全部菜品");

	private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());

	private final int code;
	@NotNull
    private final String label;

	private SaleScope(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return this.code;
    }

}
