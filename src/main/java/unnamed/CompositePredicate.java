/*
 * Combines a list of predicates into one predicate that accepts an input only when each member
 * accepts it, testing them in list order and stopping at the first one that rejects.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

final class CompositePredicate<T> implements Predicate<T> {
  @NotNull
  private final List<Predicate<T>> predicates;

  public CompositePredicate(@NotNull List<? extends Predicate<? super T>> predicates) {
    Intrinsics.checkNotNullParameter(predicates, "predicates");

    // The cast only retypes the reference, so the caller's list object itself is stored and later
    // changes to that list show up in test.
    List<Predicate<T>> typed = (List<Predicate<T>>) (List) predicates;
    this.predicates = typed;
  }

  // true only if every predicate accepts the input (true for an empty list)
  @Override
  public boolean test(T input) {
    List<Predicate<T>> all = this.predicates;
    boolean result;
    if ((all instanceof Collection) && all.isEmpty()) {
      result = true;
    } else {
      Iterator<Predicate<T>> iterator = all.iterator();

      while (true) {
        if (!iterator.hasNext()) {
          result = true;
          break;
        }

        Predicate<T> predicate = iterator.next();
        // Predicates after the first rejecting one are never called; with [accepts, rejects,
        // third], the third is not run.
        if (!predicate.test(input)) {
          result = false;
          break;
        }
      }
    }

    return result;
  }
}
