/*
 * Provides a shared time-of-day parser, built on the first getParser call, plus one default
 * ParserOptions instance. The format is hour, ':', minute, then either nothing or ':' seconds with
 * an optional '.' and one to nine fraction digits, so "09:30", "09:30:15" and "09:30:15.123" all
 * fit it.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class TimeParsersKt {
    /**
     * Kotlin lazy is synchronized by default, so the builder functions below run once and every
     * caller shares the result.
     */
    @NotNull
    private static final ValueProvider2 lazyParser = LazyKt.lazy(() -> createParser());
    @NotNull
    private static final ParserOptions defaultInstance = new ParserOptions(null, null, null, null, null, null, 63, null);

    @NotNull
    public static final StructureFormat getParser() {
        return (StructureFormat) lazyParser.getValue();
    }

    public static final ParserOptions getDefaultOptions() {
        return defaultInstance;
    }

    private static final StructureFormat createParser() {
        return StructureFormat.Companion.create(scope -> buildParser(scope));
    }

    private static final Unit buildParser(ParserDsl.ParserScope scope) {
        // Throws if a null scope is passed; each builder below opens with the same guard.
        Intrinsics.checkNotNullParameter(scope, "$this$build");
        ParserDsl.ParserScope.Helpers.hour(scope, null, 1, null);
        ParserBuilders.appendChar(scope, ':');
        ParserDsl.ParserScope.Helpers.minute(scope, null, 1, null);
        // The empty branch lets a value end after the minutes; the seconds branch is passed
        // separately as the last argument.
        ParserBuilders.alternativeParsing(scope, new LambdaFunction[]{
                (LambdaFunction<ParserDsl.ParserScope, Unit>) nested -> buildEmptyAlternative(nested)
        }, nested -> buildSecondsAlternative(nested));
        return Unit.INSTANCE;
    }

    private static final Unit buildSecondsAlternative(ParserDsl.ParserScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$alternativeParsing");
        ParserBuilders.appendChar(scope, ':');
        ParserDsl.ParserScope.Helpers.second(scope, null, 1, null);
        ParserBuilders.optional(scope, null, (LambdaFunction<ParserDsl.ParserScope, Unit>) nested -> buildFraction(nested), 1, null);
        return Unit.INSTANCE;
    }

    private static final Unit buildFraction(ParserDsl.ParserScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$optional");
        ParserBuilders.appendChar(scope, '.');
        // Accepts between one and nine digits after the dot.
        scope.digits(1, 9);
        return Unit.INSTANCE;
    }

    private static final Unit buildEmptyAlternative(ParserDsl.ParserScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$alternativeParsing");
        return Unit.INSTANCE;
    }
}
