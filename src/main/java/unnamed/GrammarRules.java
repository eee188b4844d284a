package unnamed;

import org.jetbrains.annotations.NotNull;

public final class GrammarRules {
    // Each format is built on first access.
    @NotNull
    private static final mt6 zParser = st6.a(() -> buildZParser());
    /**
     * The alt and z formats share one outline: a lowercase "z" or a "Z" alternative followed by
     * optional offset parts.
     */
    @NotNull
    private static final mt6 altParser = st6.a(() -> buildAltParser());
    @NotNull
    private static final mt6 simpleParser = st6.a(() -> buildSimpleParser());
    @NotNull
    private static final uf6 defaultOptions = new uf6(null, null, null, null, 15, null);

    private static final jhf zParserAlternative(c02.e $this$alternativeParsing) {
        fj6.f($this$alternativeParsing, "$this$alternativeParsing");
        d02.c($this$alternativeParsing, "Z", scope -> zParserOffset(scope));
        return jhf.a;
    }

    /**
     * In the z format a ':' literal comes before the second and third steps, and the third step
     * has its own optional block.
     */
    private static final jhf zParserOffset(c02.e $this$optional) {
        fj6.f($this$optional, "$this$optional");
        c02.e.a.a($this$optional, null, 1, null);
        d02.b($this$optional, ':');
        c02.e.a.b($this$optional, null, 1, null);
        d02.d($this$optional, null, (im4<c02.e, jhf>) scope -> zParserOffsetEnd(scope), 1, null);
        return jhf.a;
    }

    private static final jhf zParserOffsetEnd(c02.e $this$optional) {
        fj6.f($this$optional, "$this$optional");
        d02.b($this$optional, ':');
        c02.e.a.c($this$optional, null, 1, null);
        return jhf.a;
    }

    /**
     * Simple format: the first two offset steps with no separator, and nothing optional.
     */
    private static final jhf buildSimpleParserRules(c02.e $this$build) {
        fj6.f($this$build, "$this$build");
        c02.e.a.a($this$build, null, 1, null);
        c02.e.a.b($this$build, null, 1, null);
        return jhf.a;
    }

    private static final jhf buildAltParserRules(c02.e $this$build) {
        fj6.f($this$build, "$this$build");
        d02.a($this$build, new im4[]{(im4<c02.e, jhf>) scope -> altParserLowerZ(scope)}, scope -> altParserAlternative(scope));
        return jhf.a;
    }

    private static final jhf altParserAlternative(c02.e $this$alternativeParsing) {
        fj6.f($this$alternativeParsing, "$this$alternativeParsing");
        d02.c($this$alternativeParsing, "Z", scope -> altParserOffset(scope));
        return jhf.a;
    }

    /**
     * The alt format has no ':' literals. The second and third steps are each nested in their own
     * optional block, so a later step is reached only after the earlier one.
     */
    private static final jhf altParserOffset(c02.e $this$optional) {
        fj6.f($this$optional, "$this$optional");
        c02.e.a.a($this$optional, null, 1, null);
        d02.d($this$optional, null, (im4<c02.e, jhf>) scope -> altParserOffsetTail(scope), 1, null);
        return jhf.a;
    }

    private static final jhf altParserOffsetTail(c02.e $this$optional) {
        fj6.f($this$optional, "$this$optional");
        c02.e.a.b($this$optional, null, 1, null);
        d02.d($this$optional, null, (im4<c02.e, jhf>) scope -> altParserOffsetEnd(scope), 1, null);
        return jhf.a;
    }

    private static final jhf altParserOffsetEnd(c02.e $this$optional) {
        fj6.f($this$optional, "$this$optional");
        c02.e.a.c($this$optional, null, 1, null);
        return jhf.a;
    }

    private static final jhf buildZParserRules(c02.e $this$build) {
        fj6.f($this$build, "$this$build");
        d02.a($this$build, new im4[]{(im4<c02.e, jhf>) scope -> zParserLowerZ(scope)}, scope -> zParserAlternative(scope));
        return jhf.a;
    }

    /**
     * Same rule as altParserLowerZ. Change both together to keep the two formats in step.
     */
    private static final jhf zParserLowerZ(c02.e $this$alternativeParsing) {
        fj6.f($this$alternativeParsing, "$this$alternativeParsing");
        $this$alternativeParsing.m("z");
        return jhf.a;
    }

    public static final uf6 getDefaultOptions() {
        return defaultOptions;
    }

    @NotNull
    public static final pnf getSimpleParser() {
        // The lazy holder's value is cast, so each getter returns the parser built by its matching
        // builder.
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

    private static final pnf buildSimpleParser() {
        return pnf.b.a(scope -> buildSimpleParserRules(scope));
    }

    private static final pnf buildAltParser() {
        return pnf.b.a(scope -> buildAltParserRules(scope));
    }

    private static final jhf altParserLowerZ(c02.e $this$alternativeParsing) {
        fj6.f($this$alternativeParsing, "$this$alternativeParsing");
        $this$alternativeParsing.m("z");
        return jhf.a;
    }

    private static final pnf buildZParser() {
        return pnf.b.a(scope -> buildZParserRules(scope));
    }
}
