package unnamed;

import kotlin.Unit;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class Constants {
    @JvmField
    @NotNull
    public static final bo1<Unit>[] EMPTY_ITEMS = new bo1[0];
}
