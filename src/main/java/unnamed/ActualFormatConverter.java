/*
 * Adapts a format list of ZonedDateTimeValue to a parser base class. getTokenSource hands over the
 * list, getValueTemplate supplies the default time-zone config as the starting value, and convert
 * wraps the filled intermediate in a FormatResult. The nested Builder collects structures into a
 * NodeBuilder. Most of its methods forward to default implementations on StructureSink,
 * QueryResultMapper or BuilderBase, passing the builder itself, while addStructure and
 * submitResult add straight to the NodeBuilder. toFormat turns what was collected into a format
 * list, and newBuilder starts over with an empty NodeBuilder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * The parser base is given null through super, and the format list is held here and handed out
 * through getTokenSource instead.
 */
public final class ActualFormatConverter extends AbstractValueParser<FormatResult, ZonedDateTimeValue> {
    @NotNull
    private final LazyFormatsList<ZonedDateTimeValue> actualFormat;

    /**
     * Accepts a list typed for any supertype of ZonedDateTimeValue and keeps that same object,
     * cast to the exact element type the parser base expects; no copy is made.
     */
    public ActualFormatConverter(@NotNull LazyFormatsList<? super ZonedDateTimeValue> actualFormat) {
        Intrinsics.checkNotNullParameter(actualFormat, "actualFormat");
        super(null);
        this.actualFormat = (LazyFormatsList<ZonedDateTimeValue>) actualFormat;
    }

    @NotNull
    @Override
    public LazyFormatsList<ZonedDateTimeValue> getTokenSource() {
        return actualFormat;
    }

    /**
     * The template is whatever TimeZoneConfigs.getDefaultConfig() returns, so whether each call
     * gets a new object depends on that method.
     */
    @NotNull
    @Override
    public ZonedDateTimeValue getValueTemplate() {
        return TimeZoneConfigs.getDefaultConfig();
    }

    /**
     * Wraps the intermediate as is, so the result carries exactly the fields the parse filled in.
     */
    @NotNull
    @Override
    public FormatResult convert(@NotNull ZonedDateTimeValue intermediate) {
        Intrinsics.checkNotNullParameter(intermediate, "intermediate");
        return new FormatResult(intermediate);
    }
    
    /**
     * Its only state is actualBuilder, and the methods that add structures directly put them into
     * it. The rest pass this builder to a DefaultImpls method of one of the implemented
     * interfaces.
     */
    public static final class Builder implements BuilderBase<ZonedDateTimeValue, ActualFormatConverter.Builder>, StructureSink, QueryResultMapper, FormatOptions.Option {
        @NotNull
        private final NodeBuilder<ZonedDateTimeValue> actualBuilder;

        public Builder(@NotNull NodeBuilder<ZonedDateTimeValue> actualBuilder) {
            Intrinsics.checkNotNullParameter(actualBuilder, "actualBuilder");
            this.actualBuilder = actualBuilder;
        }

        @NotNull
        @Override
        public NodeBuilder<ZonedDateTimeValue> getBuilder() {
            return actualBuilder;
        }

        @Override
        public void addNode(@NotNull SpacingMode mode) {
            StructureSink.DefaultImpls.addPadding(this, mode);
        }

        @Override
        public void addStructure(@NotNull MessageException4<Object> structure) {
            Intrinsics.checkNotNullParameter(structure, "structure");
            getBuilder().add(structure);
        }

        @Override
        public void addFunction(@NotNull ValueBlock<DateTimeValue> block) {
            StructureSink.DefaultImpls.addFormat(this, block);
        }

        /**
         * Forwards both the array of functions and the single function to BuilderBase's default
         * applyAll, with this builder as the target.
         */
        @Override
        public void applyAll(@NotNull Function1<? super ActualFormatConverter.Builder, Unit>[] functions, @NotNull Function1<? super ActualFormatConverter.Builder, Unit> function) {
            BuilderBase.DefaultImpls.applyAll(this, functions, function);
        }

        @Override
        public void addSetting(@NotNull DayNames names) {
            StructureSink.DefaultImpls.addNames(this, names);
        }

        @Override
        public void addFlag(@NotNull SpacingMode mode) {
            QueryResultMapper.DefaultImpls.applyInsetPadding(this, mode);
        }

        @Override
        public void addEnum(@NotNull SpacingMode mode) {
            StructureSink.DefaultImpls.addPaddingAll(this, mode);
        }

        @Override
        public void addMarker(@NotNull ValueBlock<Version3> block) {
            StructureSink.DefaultImpls.addFormatOne(this, block);
        }

        @Override
        public void addTag(@NotNull SpacingMode mode) {
            QueryResultMapper.DefaultImpls.applyOuterPadding(this, mode);
        }

        @Override
        public void addCode(@NotNull CodeValue code) {
            StructureSink.DefaultImpls.addNameList(this, code);
        }

        @Override
        public void addText(@NotNull String text) {
            BuilderBase.DefaultImpls.addText(this, text);
        }

        @Override
        public void addItem(@NotNull SpacingMode mode) {
            StructureSink.DefaultImpls.addInnerPadding(this, mode);
        }

        @Override
        public void addName(@NotNull SpacingMode mode) {
            StructureSink.DefaultImpls.addMargin(this, mode);
        }

        @Override
        public void addValue(@NotNull SpacingMode mode) {
            StructureSink.DefaultImpls.addPaddingEnd(this, mode);
        }

        @Override
        public void addSequence(@NotNull MessageException4<? super DimensionSource> structure) {
            StructureSink.DefaultImpls.addSecondStructure(this, structure);
        }

        @Override
        public void addNamed(@NotNull String text, @NotNull Function1<? super ActualFormatConverter.Builder, Unit> function) {
            BuilderBase.DefaultImpls.addNamed(this, text, function);
        }

        /**
         * Passes min and max unchanged to setSize, with no range check here.
         */
        @Override
        public void addRange(int min, int max) {
            StructureSink.DefaultImpls.setSize(this, min, max);
        }

        @Override
        public void applyModifier(@NotNull MessageException4<? super IntRangeConfig> structure) {
            StructureSink.DefaultImpls.addFirstStructure(this, structure);
        }

        @Override
        public void submitResult(@NotNull MessageException4<? super SequenceItem> structure) {
            Intrinsics.checkNotNullParameter(structure, "structure");
            getBuilder().add(structure);
        }

        @Override
        public void addBlock(@NotNull ValueBlock<UtcOffset> block) {
            QueryResultMapper.DefaultImpls.applyFormat(this, block);
        }

        @Override
        public void addLabel(@NotNull SpacingMode mode) {
            StructureSink.DefaultImpls.addOuterPadding(this, mode);
        }

        @Override
        public void addIndex(@NotNull SpacingMode mode) {
            QueryResultMapper.DefaultImpls.applyPaddingWithOffset(this, mode);
        }

        /**
         * Builds the format list from this builder through BuilderBase's default. It carries no
         * override annotation, unlike the methods above.
         */
        @NotNull
        public LazyFormatsList<ZonedDateTimeValue> toFormat() {
            return BuilderBase.DefaultImpls.toFormat(this);
        }

        /**
         * Returns a new Builder over an empty NodeBuilder, sharing no nodes with this one.
         */
        @NotNull
        @Override
        public ActualFormatConverter.Builder newBuilder() {
            return new ActualFormatConverter.Builder(new NodeBuilder<>());
        }
    }
}
