/*
 * Maps an item and its index to an int that @IntRange requires be non-negative.
 */
package unnamed;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

public interface IndexedMapper<T>
{
  @IntRange(from=0L)
  int map(int index, @NonNull T item);
}
