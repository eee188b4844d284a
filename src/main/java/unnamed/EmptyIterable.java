/*
 * Provides one shared Sequence with no elements, whose iterator is always the shared EmptyIterator
 * instance.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

final class EmptyIterable implements Sequence {
   @NotNull
   public static final EmptyIterable EMPTY = new EmptyIterable();

   private EmptyIterable() {
   }

   @Override
   @NotNull
   public Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }
}
