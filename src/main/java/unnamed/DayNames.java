/*
 * Holds a list of exactly seven day-of-week names, Monday first, and exposes shared instances
 * built once in the static initializer: full English names and three-letter abbreviations. The
 * constructor rejects any list whose size isn't seven. The Companion forwards to the static getter
 * for callers that go through it.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DayNames {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final DayNames fullNames;
    @NotNull
    private static final DayNames shortNames;
    @NotNull
    private final List<String> names;

    public DayNames(@NotNull List<String> list) {
        // A null list fails here, before the size check runs.
        Intrinsics.checkNotNullParameter(list, "names");
        // The list is kept as passed, so whoever built it still holds the same object.
        this.names = list;
        if (list.size() != 7) {
            throw new IllegalArgumentException("Day of week names must contain exactly 7 elements".toString());
        }
    }

    @NotNull
    public final List<String> getNames() {
        return this.names;
    }

    public static final DayNames getShortNames() {
        return shortNames;
    }

    static {
        String[] strArr = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        List m = CollectionUtils5.listOf(strArr);
        // strArr is reassigned only after the full-name list has been built from the first array.
        strArr = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        fullNames = new DayNames(m);
        shortNames = new DayNames(CollectionUtils5.listOf(strArr));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final DayNames getShortNames() {
            return DayNames.getShortNames();
        }
    }
}
