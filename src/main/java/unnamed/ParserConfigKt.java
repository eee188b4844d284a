/*
 * Builds a date-time parser the first time it is used. The parser reads a date, then a 't' or 'T'
 * separator, then a time, with the date and time parts taken from DateParsersKt and TimeParsersKt.
 * getParser returns that one shared instance, and getDefaultConfig returns a MutableDateTime
 * created when the class loads.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public final class ParserConfigKt {
    @NotNull
    private static final ValueProvider2 parserLazy = LazyKt.lazy(() -> {
        return createParser();
    });

    @NotNull
    private static final MutableDateTime defaultConfig = new MutableDateTime(null, null, 3, null);

    private static final Unit configureParser(ParserBuilder.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$build");
        // The order is fixed: date first, then the separator alternatives, then the time.
        builder.appendDate(DateParsersKt.getParser());
        // the date/time separator may be either 't' or 'T'
        FormatBuilders.withAlternatives(builder, new Function1[]{alternative -> configureAltLower(alternative)}, alternative -> configureAltUpper(alternative));
        builder.appendTime(TimeParsersKt.getParser());
        return Unit.INSTANCE;
    }

    private static final ContentFormat createParser() {
        return ContentFormat.Factory.create(builder -> configureParser(builder));
    }

    private static final Unit configureAltLower(ParserBuilder.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$alternativeParsing");
        FormatBuilders.appendLiteral(builder, 't');
        return Unit.INSTANCE;
    }

    private static final Unit configureAltUpper(ParserBuilder.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$alternativeParsing");
        FormatBuilders.appendLiteral(builder, 'T');
        return Unit.INSTANCE;
    }

    public static final MutableDateTime getDefaultConfig() {
        return defaultConfig;
    }

    @NotNull
    public static final ContentFormat getParser() {
        // The cast is needed because the lazy holder is typed as ValueProvider2.
        return (ContentFormat) parserLazy.getValue();
    }
}
