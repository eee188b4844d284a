/*
 * Contract for a value that reports presence and size; callers must use the result of normalized.
 */
package unnamed;

import javax.annotation.CheckReturnValue;

public interface ImmutableValue {

  boolean isPresent();

  int getSize();

  @CheckReturnValue
  ImmutableValue normalized();

  ImmutableValue copy();
}
