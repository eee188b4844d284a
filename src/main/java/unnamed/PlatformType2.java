package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Two platform constants, each holding a code equal to its name and a display label. Only the code
 * has a getter, and entries keeps the constants as Kotlin enum entries.
 */
public enum PlatformType2 {
    MT("MT", "橙果"),
    DY("DY", "抖音"),
    ;

    @NotNull
    private final String code;

    @NotNull
    private final String label;

    @NotNull
    public final String getCode() {
        return this.code;
    }

    PlatformType2(String code, String label) {
        this.code = code;
        this.label = label;
    }

    private static final EnumEntries<PlatformType2> entries = EnumEntriesKt.enumEntries(values());
}
