/*
 * Wraps a Runnable as a ute task, passing its delay in milliseconds and its repeating flag to the
 * superclass. run calls the wrapped Runnable, and toString lists it alongside the superclass's
 * fields.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final class RunnableTask extends ute {
   @NotNull
   @JvmField
   public final Runnable runnable;

   public RunnableTask(@NotNull Runnable runnable, long delayMillis, boolean repeating) {
      super(delayMillis, repeating);
      this.runnable = runnable;
   }

   @Override
   public void run() {
      this.runnable.run();
   }

   @Override
   @NotNull
   public String toString() {
      return "Task[" + g12.a(this.runnable) + '@' + g12.b(this.runnable) + ", " + this.a + ", " + jue.a(this.b) + ']';
   }
}
