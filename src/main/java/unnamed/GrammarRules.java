/*
 * Holds three pnf objects, each built through pnf.b.a on the first call to its getter and cached
 * by Kotlin Lazy, plus one shared uf6 instance. Each builder hands pnf.b.a a rule lambda that
 * receives a c02.e scope. The z and alt rules call d02.a with a one-element array, whose lambda
 * passes the literal "z" to the scope's m, and a second lambda that passes "Z" to d02.c together
 * with a chain of nested lambdas given to d02.d. In the z chain, d02.b adds ':' between the
 * c02.e.a steps, while the alt chain has no separators. The simple rules just call c02.e.a.a and
 * then c02.e.a.b.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class GrammarRules {
    // Each format is built on first access.
    @NotNull
    private static final Lazy zParser = LazyKt.lazy(() -> buildZParser());
    @NotNull
    private static final Lazy altParser = LazyKt.lazy(() -> buildAltParser());
    @NotNull
    private static final Lazy simpleParser = LazyKt.lazy(() -> buildSimpleParser());
    @NotNull
    private static final uf6 defaultOptions = new uf6(null, null, null, null, 15, null);

    /**
     * Second argument of d02.a in buildZParserRules; zParserOffset supplies the rules that go with
     * "Z".
     */
    private static final Unit zParserAlternative(c02.e $this$alternativeParsing) {
        Intrinsics.checkNotNullParameter($this$alternativeParsing, "$this$alternativeParsing");
        d02.c($this$alternativeParsing, "Z", scope -> zParserOffset(scope));
        return Unit.INSTANCE;
    }

    /**
     * Order matters: c02.e.a.a, then ':', then c02.e.a.b, then zParserOffsetEnd nested through
     * d02.d, with the same trailing 1 and null arguments as every other such call here.
     */
    private static final Unit zParserOffset(c02.e $this$optional) {
        Intrinsics.checkNotNullParameter($this$optional, "$this$optional");
        c02.e.a.a($this$optional, null, 1, null);
        d02.b($this$optional, ':');
        c02.e.a.b($this$optional, null, 1, null);
        d02.d($this$optional, null, (Function1<c02.e, Unit>) scope -> zParserOffsetEnd(scope), 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Adds a second ':' before c02.e.a.c, so each step after the first in the z chain has a ':' in
     * front of it.
     */
    private static final Unit zParserOffsetEnd(c02.e $this$optional) {
        Intrinsics.checkNotNullParameter($this$optional, "$this$optional");
        d02.b($this$optional, ':');
        c02.e.a.c($this$optional, null, 1, null);
        return Unit.INSTANCE;
    }

    private static final Unit buildSimpleParserRules(c02.e $this$build) {
        Intrinsics.checkNotNullParameter($this$build, "$this$build");
        c02.e.a.a($this$build, null, 1, null);
        c02.e.a.b($this$build, null, 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Same layout as buildZParserRules, but its "Z" branch leads to altParserOffset, whose chain
     * has no ':' calls.
     */
    private static final Unit buildAltParserRules(c02.e $this$build) {
        Intrinsics.checkNotNullParameter($this$build, "$this$build");
        d02.a($this$build, new Function1[]{(Function1<c02.e, Unit>) scope -> altParserLowerZ(scope)}, scope -> altParserAlternative(scope));
        return Unit.INSTANCE;
    }

    private static final Unit altParserAlternative(c02.e $this$alternativeParsing) {
        Intrinsics.checkNotNullParameter($this$alternativeParsing, "$this$alternativeParsing");
        d02.c($this$alternativeParsing, "Z", scope -> altParserOffset(scope));
        return Unit.INSTANCE;
    }

    /**
     * Mirrors zParserOffset without the ':' separator; the chain continues in altParserOffsetTail.
     */
    private static final Unit altParserOffset(c02.e $this$optional) {
        Intrinsics.checkNotNullParameter($this$optional, "$this$optional");
        c02.e.a.a($this$optional, null, 1, null);
        d02.d($this$optional, null, (Function1<c02.e, Unit>) scope -> altParserOffsetTail(scope), 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Middle link: c02.e.a.b, then nesting altParserOffsetEnd through d02.d.
     */
    private static final Unit altParserOffsetTail(c02.e $this$optional) {
        Intrinsics.checkNotNullParameter($this$optional, "$this$optional");
        c02.e.a.b($this$optional, null, 1, null);
        d02.d($this$optional, null, (Function1<c02.e, Unit>) scope -> altParserOffsetEnd(scope), 1, null);
        return Unit.INSTANCE;
    }

    private static final Unit altParserOffsetEnd(c02.e $this$optional) {
        Intrinsics.checkNotNullParameter($this$optional, "$this$optional");
        c02.e.a.c($this$optional, null, 1, null);
        return Unit.INSTANCE;
    }

    private static final Unit buildZParserRules(c02.e $this$build) {
        Intrinsics.checkNotNullParameter($this$build, "$this$build");
        d02.a($this$build, new Function1[]{(Function1<c02.e, Unit>) scope -> zParserLowerZ(scope)}, scope -> zParserAlternative(scope));
        return Unit.INSTANCE;
    }

    /**
     * Duplicate of altParserLowerZ; each builder keeps its own copy for the "z" alternative.
     */
    private static final Unit zParserLowerZ(c02.e $this$alternativeParsing) {
        Intrinsics.checkNotNullParameter($this$alternativeParsing, "$this$alternativeParsing");
        $this$alternativeParsing.m("z");
        return Unit.INSTANCE;
    }

    /**
     * Returns one shared instance created when the class loads, not a new one per call.
     */
    public static final uf6 getDefaultOptions() {
        return defaultOptions;
    }

    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first calls still build the object
     * only once.
     */
    @NotNull
    public static final pnf getSimpleParser() {
        return (pnf) simpleParser.getValue();
    }

    @NotNull
    public static final pnf getZParser() {
        return (pnf) zParser.getValue();
    }

    @NotNull
    public static final pnf getAltParser() {
        return (pnf) altParser.getValue();
    }

    /**
     * Called only by the simpleParser Lazy, never directly by the getters.
     */
    private static final pnf buildSimpleParser() {
        return pnf.b.a(scope -> buildSimpleParserRules(scope));
    }

    private static final pnf buildAltParser() {
        return pnf.b.a(scope -> buildAltParserRules(scope));
    }

    private static final Unit altParserLowerZ(c02.e $this$alternativeParsing) {
        Intrinsics.checkNotNullParameter($this$alternativeParsing, "$this$alternativeParsing");
        $this$alternativeParsing.m("z");
        return Unit.INSTANCE;
    }

    private static final pnf buildZParser() {
        return pnf.b.a(scope -> buildZParserRules(scope));
    }
}
