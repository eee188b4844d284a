/*
 * Parser for a time value described by a list of format structures. Companion.create makes a
 * StructureBuilder over an empty NodeBuilder, runs the caller's block on it, builds the
 * LazyFormatsList and wraps that list in a new StructureFormat. As an AbstractValueParser, it
 * supplies that list as its token source, takes its value template from getDefaultOptions, and
 * turns the filled IntermediateValue into a Version3 with toResult. Most builder methods forward
 * to the interfaces' DefaultImpls, and addFormatStructure is the one method that adds to the node
 * builder itself.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StructureFormat extends AbstractValueParser<Version3, IntermediateValue> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final LazyFormatsList<DimensionSource> actualFormat;

    public StructureFormat(@NotNull LazyFormatsList<? super DimensionSource> lazyFormatsList) {
        super(null);
        // The cast narrows the declared type for storage and for getTokenSource. Because of
        // generic erasure, no check happens at runtime.
        this.actualFormat = (LazyFormatsList<DimensionSource>) lazyFormatsList;
    }

    @Override
    @NotNull
    public LazyFormatsList<DimensionSource> getTokenSource() {
        return this.actualFormat;
    }

    @Override
    @NotNull
    public IntermediateValue getValueTemplate() {
        // Parsing starts from the options returned by getDefaultOptions.
        return TimeParsersKt.getDefaultOptions();
    }

    @Override
    @NotNull
    public Version3 convert(@NotNull IntermediateValue intermediate) {
        return intermediate.toResult();
    }

    /**
     * Builder handed to the create block. Its NodeBuilder collects structures in the order they
     * are added.
     */
    private static final class StructureBuilder implements TimeFieldsBuilder, BuilderBase<DimensionSource, StructureBuilder> {
        @NotNull
        private final NodeBuilder<DimensionSource> builder;

        public StructureBuilder(@NotNull NodeBuilder<DimensionSource> nodeBuilder) {
            this.builder = nodeBuilder;
        }

        @Override
        public void appendAlternativeParsing(@NotNull Function1<? super StructureBuilder, Unit>[] alternatives, @NotNull Function1<? super StructureBuilder, Unit> primary) {
            BuilderBase.DefaultImpls.appendAlternativeParsing(this, alternatives, primary);
        }

        @Override
        @NotNull
        public StructureBuilder createEmpty() {
            // New builder with its own empty NodeBuilder, so anything added to it stays separate
            // from this builder's list.
            return new StructureBuilder(new NodeBuilder<DimensionSource>());
        }

        @Override
        public void appendLiteral(@NotNull String str) {
            BuilderBase.DefaultImpls.appendLiteral(this, str);
        }

        @Override
        public void hour(@NotNull SpacingMode spacingMode) {
            TimeFieldsBuilder.DefaultImpls.hour(this, spacingMode);
        }

        @Override
        public void second(@NotNull SpacingMode spacingMode) {
            TimeFieldsBuilder.DefaultImpls.second(this, spacingMode);
        }

        @Override
        public void appendOptional(@NotNull String str, @NotNull Function1<? super StructureBuilder, Unit> block) {
            BuilderBase.DefaultImpls.appendOptional(this, str, block);
        }

        @Override
        public void secondFraction(int i, int i2) {
            TimeFieldsBuilder.DefaultImpls.secondFraction(this, i, i2);
        }

        @Override
        public void minute(@NotNull SpacingMode spacingMode) {
            TimeFieldsBuilder.DefaultImpls.minute(this, spacingMode);
        }

        @Override
        public void addFormatStructure(@NotNull FormatStructure<? super DimensionSource> structure) {
            // Appends directly to this builder's node list.
            getActualBuilder().add(structure);
        }

        @Override
        @NotNull
        public NodeBuilder<DimensionSource> getActualBuilder() {
            return this.builder;
        }

        @NotNull
        public LazyFormatsList<DimensionSource> build() {
            return BuilderBase.DefaultImpls.build(this);
        }
    }

    public static final class Companion {
        /**
         * Kotlin synthetic constructor taking a DefaultConstructorMarker. It delegates to the
         * private no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final StructureFormat create(@NotNull Function1<? super FormatBuilders.TimeBuilder, Unit> block) {
            StructureBuilder builder = new StructureBuilder(new NodeBuilder<DimensionSource>());
            // build must run after the block, so the list includes everything the block appended.
            block.invoke(builder);
            return new StructureFormat(builder.build());
        }

        private Companion() {
        }
    }
}
