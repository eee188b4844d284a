/*
 * A singleton factory; each createLogger call returns a new AndroidLogger rather than
 * AndroidLogger.INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LoggerFactory implements LoggerSupplier {
   @NotNull
   public static final LoggerFactory INSTANCE;

   @Override
   @NotNull
   public EventDispatcher3 createLogger() {
      return new AndroidLogger();
   }

   private LoggerFactory() {
   }

   static {
      LoggerFactory factory = new LoggerFactory();
      INSTANCE = factory;
   }
}
