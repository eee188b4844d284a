/*
 * Wraps a list of formats so that the writer and reader built by the parent class are created only
 * when first requested and then reused.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

/**
 * super.writer() and super.reader() are not called in the constructor. They are wrapped in
 * suppliers given to LazyKt.a and reached through getValue() on each writer() or reader() call.
 */
public final class LazyFormatsList<T> extends CompositeFormat<T> {

   /**
    * Kotlin lazy values compute on the first getValue and return the same instance afterwards, so
    * every writer() call gets one shared writer.
    */
   @NotNull
   private final ValueProvider2 delegateA;


   @NotNull
   private final ValueProvider2 delegateB;


   public LazyFormatsList(@NotNull List<? extends ValueConsumer4<? super T>> formats) {
      super(formats);
      Intrinsics.checkNotNullParameter(formats, "formats");
      // The lambdas use this captured reference to reach the private super-calling methods.
      final LazyFormatsList $this = this;
      this.delegateA = LazyKt.lazy(() -> resolveSuperA($this));

      this.delegateB = LazyKt.lazy(() -> resolveSuperB($this));

   }

   private static final FormatWriter resolveSuperA(LazyFormatsList this$0) {
      return this$0.callSuperA();
   }

   private static final FormatReader resolveSuperB(LazyFormatsList this$0) {
      return this$0.callSuperB();
   }

   private final FormatWriter<T> getDelegateA() {
      return (FormatWriter) this.delegateA.getValue();
   }

   private final FormatReader<T> getDelegateB() {
      return (FormatReader) this.delegateB.getValue();
   }

   @Override
   @NotNull
   public FormatWriter<T> writer() {
      return this.getDelegateA();
   }

   @Override
   @NotNull
   public FormatReader<T> reader() {
      return this.getDelegateB();
   }

   /**
    * These private methods exist so the lazy suppliers can reach the parent's writer() and
    * reader(), since the public ones are overridden to return the cached values.
    */
   private final FormatWriter callSuperA() {
      return super.writer();
   }

   private final FormatReader callSuperB() {
      return super.reader();
   }
}
