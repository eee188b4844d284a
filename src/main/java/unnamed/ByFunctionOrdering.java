/*
 * Orders values by mapping each one through a function and comparing the mapped results with a
 * wrapped ordering. Equality and hash code depend on both the function and the ordering, so two
 * instances built from equal parts compare equal.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible(serializable = true)
final class ByFunctionOrdering<F, T> extends ComparatorOrdering<F> implements Serializable {
  final Transformer2<F, ? extends T> function;
  final ComparatorOrdering<T> ordering;

  ByFunctionOrdering(Transformer2<F, ? extends T> function, ComparatorOrdering<T> ordering) {
    // Both parts are checked here, so compare never has to deal with a null field.
    this.function = Platform.checkNotNull(function);
    this.ordering = Platform.checkNotNull(ordering);
  }

  @Override
  public int compare(F left, F right) {
    // The function runs again for each side on every call; results are not cached.
    return ordering.compare(function.apply(left), function.apply(right));
  }

  @Override
  public boolean equals(@NullableDecl Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ByFunctionOrdering) {
      ByFunctionOrdering<?, ?> that = (ByFunctionOrdering<?, ?>) object;
      return this.function.equals(that.function) && this.ordering.equals(that.ordering);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return ObjectUtils2.hashCode(function, ordering);
  }

  private static final long serialVersionUID = 0;

  @Override
  public String toString() {
    // For example, an ordering that prints as "natural" with a function that prints as "len" gives
    // "natural.onResultOf(len)".
    return ordering + ".onResultOf(" + function + ")";
  }
}
