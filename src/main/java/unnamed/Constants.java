package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class Constants {
    @JvmField
    @NotNull
    public static final bo1<UnitValue>[] EMPTY_ITEMS = new bo1[0];
}
