/*
 * Builds a date-time parser from a list of format tokens: the parser fills a mutable value that
 * starts from the default config and converts it to the final value at the end. Factory.create is
 * the usual entry point. It makes a ContentFormatBuilder around an empty NodeBuilder, passes that
 * builder to the caller's block as its scope, then freezes the collected tokens with build() and
 * wraps them in a new ContentFormat. Almost every add method on the builder hands itself to an
 * interface DefaultImpls helper; addStructure is the step that actually appends to the shared
 * NodeBuilder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContentFormat extends AbstractValueParser<ContentValue,
      MutableDateTime> {
   @NotNull
   public static final Factory factory = new Factory(null);
   @NotNull
   private final LazyFormatsList<Object> format;

   /**
    * The parent gets null, so the tokens this parser uses come only from getTokenSource.
    */
   public ContentFormat(@NotNull LazyFormatsList<Object> actualFormat) {
      super(null);
      Intrinsics.checkNotNullParameter(actualFormat, "actualFormat");
      this.format = actualFormat;
   }

   /**
    * Returns the same list that was passed to the constructor, with no copy made.
    */
   @Override
   @NotNull
   public LazyFormatsList<Object> getTokenSource() {
      return this.format;
   }

   /**
    * Each parse starts from whatever ParserConfigKt.getDefaultConfig() returns on that call.
    */
   @Override
   @NotNull
   public MutableDateTime getValueTemplate() {
      return ParserConfigKt.getDefaultConfig();
   }

   /**
    * Last step of a parse: the filled intermediate value is turned into the result with
    * toDateTime().
    */
   @Override
   @NotNull
   public ContentValue convert(@NotNull MutableDateTime intermediate) {
      Intrinsics.checkNotNullParameter(intermediate, "intermediate");
      return intermediate.toDateTime();
   }

   /**
    * Collects format structures into one NodeBuilder; the build() result depends on the order of
    * the add calls.
    */
   public static final class ContentFormatBuilder implements
   BuilderBase<Object, ContentFormatBuilder>, StructureSink {
      @NotNull
      private final NodeBuilder<Object> builder;

      public ContentFormatBuilder(@NotNull NodeBuilder<Object> actualBuilder) {
         super();
         Intrinsics.checkNotNullParameter(actualBuilder, "actualBuilder");
         this.builder = actualBuilder;
      }

      @Override
      @NotNull
      public NodeBuilder<Object> getBuilder() {
         return this.builder;
      }

		@Override
		public void addTag(@NotNull SpacingMode mode) {
			StructureSink.DefaultImpls.addPadding(this, mode);
		}

		/**
		 * This is the point where a structure lands in the NodeBuilder, so the structures end up
		 * in call order.
		 */
		@Override
		public void addStructure(@NotNull StructureBlock<Object> structure) {
			Intrinsics.checkNotNullParameter(structure, "structure");
			this.getBuilder().add(structure);
		}

		@Override
		public void addSpec(@NotNull FormatSpec<DateTimeValue> spec) {
			StructureSink.DefaultImpls.addFormat(this, spec);
		}

		@Override
		public void applyAll(@NotNull Function1<? super ContentFormatBuilder, Unit>[] functions, @NotNull Function1<? super ContentFormatBuilder, Unit> function) {
			BuilderBase.DefaultImpls.applyAll(this, functions, function);
		}

		@Override
		public void addFlag(@NotNull SpacingMode mode) {
			StructureSink.DefaultImpls.addPaddingAll(this, mode);
		}

		@Override
		public void addList(@NotNull FormatSpec<Version3> spec) {
			StructureSink.DefaultImpls.addFormatOne(this, spec);
		}

		@Override
		public void addText(@NotNull String text) {
			BuilderBase.DefaultImpls.addText(this, text);
		}

		@Override
		public void addMark(@NotNull SpacingMode mode) {
			StructureSink.DefaultImpls.addInnerPadding(this, mode);
		}

		@Override
		public void addSpace(@NotNull SpacingMode mode) {
			StructureSink.DefaultImpls.addMargin(this, mode);
		}

		@Override
		public void addBreak(@NotNull SpacingMode mode) {
			StructureSink.DefaultImpls.addPaddingEnd(this, mode);
		}

		@Override
		public void addBlock(@NotNull StructureBlock<? super DimensionSource> block) {
			StructureSink.DefaultImpls.addSecondStructure(this, block);
		}

		@Override
		public void addNamed(@NotNull String name, @NotNull Function1<? super ContentFormatBuilder, Unit> function) {
			BuilderBase.DefaultImpls.addNamed(this, name, function);
		}

		@Override
		public void addSize(int width, int height) {
			StructureSink.DefaultImpls.setSize(this, width, height);
		}

		@Override
		public void applyModifier(@NotNull StructureBlock<? super IntRangeConfig> block) {
			StructureSink.DefaultImpls.addFirstStructure(this, block);
		}

		@Override
		public void addLine(@NotNull SpacingMode mode) {
			StructureSink.DefaultImpls.addOuterPadding(this, mode);
		}

      /**
       * Turns everything added so far into the token list through BuilderBase's default build.
       */
      @NotNull
      public LazyFormatsList<Object> build() {
         return BuilderBase.DefaultImpls.build(this);
      }

      /**
       * Returns a separate builder with its own empty NodeBuilder, so anything added to it never
       * reaches this builder's list.
       */
      @Override
      @NotNull
      public ContentFormatBuilder createBuilder() {
         return new ContentFormatBuilder(new NodeBuilder<>());
      }
   }

   public static final class Factory {
      @NotNull
      public final ContentFormat create(@NotNull Function1<? super ContentScope, Unit> block) {
         Intrinsics.checkNotNullParameter(block, "block");
         // The order matters: the block must add all of its structures before build() is called,
         // because build() only sees what the NodeBuilder holds at that moment.
         ContentFormatBuilder builder = new ContentFormatBuilder(new NodeBuilder<>());
         block.invoke(builder);
         return new ContentFormat(builder.build());
      }

      private Factory() {
      }

      /**
       * The marker is ignored; this constructor exists only so the static factory field can be
       * created with a null argument.
       */
      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
