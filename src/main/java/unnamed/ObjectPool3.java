package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Callers must handle a null from acquire and pass only non-null instances to release.
 */
public interface ObjectPool3<T> {

  /**
   * Acquire an instance from the pool.
   *
   * @return T instance, or null.
   */
  @Nullable
  T acquire();

  /**
   * Release the instance back to the pool.
   *
   * @param doneWithInstance The instance to be released
   */
  boolean release(@NonNull T doneWithInstance);

}
