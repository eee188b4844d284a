/*
 * Abstract Comparator base with fluent composition. from returns an existing FluentComparator
 * unchanged and wraps any other comparator in a ComparatorWrapper. onResultOf2 builds a
 * ByFunctionOrdering from a transforming function and this comparator. Subclasses supply compare,
 * whose annotations allow null arguments.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Comparator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public abstract class FluentComparator<T extends Object> implements Comparator<T> {
   protected FluentComparator() {
   }

   @GwtCompatible(
      serializable = true
   )
   public static <C extends Object> FluentComparator<C> from(Comparator<C> comparator) {
      return (FluentComparator)(comparator instanceof FluentComparator ? (FluentComparator)comparator : new ComparatorWrapper(comparator));
   }

   @GwtCompatible(
      serializable = true
   )
   public <F extends Object> FluentComparator<F> onResultOf2(Transformer2<F, ? extends T> function) {
      return new ByFunctionOrdering(function, this);
   }

   @Override
   @CanIgnoreReturnValue
   public abstract int compare(@NullableDecl T left, @NullableDecl T right);
}
