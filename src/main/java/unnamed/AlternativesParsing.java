/*
 * Combines one main format with a list of alternative formats. b() returns a u4b whose first list
 * is empty and whose second list holds the main format's b() result, followed by each
 * alternative's b() result in list order. a() uses only the main format. equals and hashCode
 * compare both fields, while toString prints only the alternatives.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

// Parses with the main format or any alternative; formats with the main one.
public final class AlternativesParsing<T> implements o6a<T> {
    @NotNull
    private final ej4<T> mainParser;
    @NotNull
    private final List<ej4<T>> parsers;

    public AlternativesParsing(@NotNull ej4<? super T> mainFormat, @NotNull List<? extends ej4<? super T>> formats) {
        Intrinsics.checkNotNullParameter(mainFormat, "mainFormat");
        Intrinsics.checkNotNullParameter(formats, "formats");
        // The casts narrow the wildcard types without checking. The field holds the same list
        // reference the caller passed, so later changes to that list show up in parsers.
        this.mainParser = (ej4<T>) mainFormat;
        this.parsers = (List<ej4<T>>) (List) formats;
    }

    @Override
    @NotNull
    public u4b<T> b() {
        List operations;
        List alternatives;
        operations = CollectionsKt.emptyList();
        List builder = CollectionsKt.createListBuilder();
        // The main format's entry always comes first. For example, with two alternatives the
        // resulting list has three entries, and index 0 belongs to the main format.
        builder.add(this.mainParser.b());
        for (ej4<T> parser : this.parsers) {
            builder.add(parser.b());
        }
        alternatives = CollectionsKt.build(builder);
        return new u4b<>(operations, alternatives);
    }

    @Override
    @NotNull
    public gj4<T> a() {
        return this.mainParser.a();
    }

    @NotNull
    public final List<ej4<T>> getParsers() {
        return this.parsers;
    }

    @NotNull
    public final ej4<T> getMainParser() {
        return this.mainParser;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof AlternativesParsing) {
            ej4<T> parser = this.mainParser;
            AlternativesParsing alternativesParsing = (AlternativesParsing) obj;
            if (Intrinsics.areEqual(parser, alternativesParsing.mainParser) && Intrinsics.areEqual(this.parsers, alternativesParsing.parsers)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the usual multiplier of 31, which keeps it consistent with
        // equals.
        return (this.mainParser.hashCode() * 31) + this.parsers.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // mainParser is not printed, so two instances that differ only in their main format
        // produce the same text.
        return "AlternativesParsing(" + this.parsers + ')';
    }
}
