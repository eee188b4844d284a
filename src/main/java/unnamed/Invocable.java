/*
 * Declares a call that takes an expression scope and arguments and returns a non-null result.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Invocable<T extends Object> {
  @NotNull
  Object invoke(@NotNull final ExpressionScope<Object> subject, @NotNull final
      List<? extends ExpressionArgument> arguments);
}
