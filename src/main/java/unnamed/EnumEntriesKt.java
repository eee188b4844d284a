package unnamed;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class EnumEntriesKt {
    // Wraps the given enum constants in an entries list.
    @PublishedApi
    @SinceKotlin(version = "1.8")
    @NotNull
    public static final <E extends Enum<E>> EnumEntries<E> enumEntries(@NotNull E[] entries) {
        // The bound E extends Enum<E> limits the list to constants of one enum type.
        return new EnumEntriesList<>(entries);
    }
}
