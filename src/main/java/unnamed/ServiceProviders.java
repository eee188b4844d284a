/*
 * Loads the ExceptionHandlerService implementations once, through ServiceLoader with that
 * interface's class loader, into a static list. It also offers a helper that passes a throwable to
 * the current thread's uncaught-exception handler.
 */
package unnamed;

import java.util.Collection;
import java.util.ServiceLoader;

import org.jetbrains.annotations.NotNull;

public final class ServiceProviders {
   @NotNull
   private static final Collection<ExceptionHandlerService> services = SequenceUtils.toList(SequenceUtils.asSequence(
         ServiceLoader.load(ExceptionHandlerService.class, ExceptionHandlerService.class.getClassLoader()).iterator()));

   public static final void dispatchUncaught(@NotNull Throwable exception) {
      Thread thread = Thread.currentThread();
      thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
   }

   @NotNull
   public static final Collection<ExceptionHandlerService> getServices() {
      return services;
   }
}
