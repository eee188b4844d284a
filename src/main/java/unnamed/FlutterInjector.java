/*
 * Holds one process-wide set of Flutter engine dependencies: a loader, an optional callback
 * provider, a JNI factory and a worker thread pool. The nested builder fills every unset
 * dependency with a default before constructing the injector. getInstance builds a default
 * injector lazily on the first read and locks the static slot at the same time, so a custom
 * injector has to be passed to setInstance before anything reads it. After that, every caller
 * shares the same loader and executor.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.loader.FlutterLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class FlutterInjector {
   /**
    * Set by the first getInstance call and never cleared, so from then on setInstance always
    * throws.
    */
   private static boolean instanceLocked;
   private static FlutterInjector instance;
   private ExecutorService executorService;
   private FlutterLoader flutterLoader;
   private FlutterCallback provider;
   private FlutterJNI.Factory jniSettings;

   private FlutterInjector(@NonNull FlutterLoader flutterLoader, @Nullable FlutterCallback provider, @NonNull FlutterJNI.Factory jniSettings, @NonNull ExecutorService executorService) {
      super();
      this.flutterLoader = flutterLoader;
      this.provider = provider;
      this.jniSettings = jniSettings;
      this.executorService = executorService;
   }

   public static FlutterInjector getInstance() {
      // Locks before checking, so even the call that creates the default instance fixes it for
      // good.
      instanceLocked = true;
      if (instance == null) {
         instance = (new FlutterInjector.FlutterInjectorBuilder()).build();
      }

      return instance;
   }

   /**
    * Works only before any getInstance call; the injector given here is then returned by every
    * later read.
    */
   public static void setInstance(@NonNull FlutterInjector injector) {
      if (instanceLocked) {
         throw new IllegalStateException("Cannot change the FlutterInjector instance once it's been read. If you're trying to dependency inject, be sure to do so at the beginning of the program");
      } else {
         instance = injector;
      }
   }

   @Nullable
   public FlutterCallback getProvider() {
      return this.provider;
   }

   public ExecutorService getExecutorService() {
      return this.executorService;
   }

   @NonNull
   public FlutterLoader getFlutterLoader() {
      return this.flutterLoader;
   }

   @NonNull
   public FlutterJNI.Factory getJniSettings() {
      return this.jniSettings;
   }

   public static final class FlutterInjectorBuilder {
      private ExecutorService executorService;
      private FlutterLoader flutterLoader;
      private FlutterCallback provider;
      private FlutterJNI.Factory jniSettings;

      /**
       * Order matters: the loader is built from the JNI factory's FlutterJNI and from the
       * executor, so those two get defaults first. The builder only offers setProvider, so these
       * three fields always take their defaults here.
       */
      private void initDefaults() {
         if (this.jniSettings == null) {
            this.jniSettings = new FlutterJNI.Factory();
         }

         if (this.executorService == null) {
            // A cached pool starts threads on demand and reuses idle ones; each new thread gets
            // its name from the factory below.
            this.executorService = Executors.newCachedThreadPool(new FlutterInjector.FlutterInjectorBuilder.FlutterWorkerThreadFactory());
         }

         if (this.flutterLoader == null) {
            this.flutterLoader = new FlutterLoader(this.jniSettings.provideFlutterJNI(), this.executorService);
         }

      }

      public FlutterInjector build() {
         this.initDefaults();
         return new FlutterInjector(this.flutterLoader, this.provider, this.jniSettings, this.executorService);
      }

      public FlutterInjector.FlutterInjectorBuilder setProvider(@Nullable FlutterCallback provider) {
         this.provider = provider;
         return this;
      }

      /**
       * Names threads in creation order, giving flutter-worker-0, flutter-worker-1 and so on.
       */
      private class FlutterWorkerThreadFactory implements ThreadFactory {
         private int threadCount;

         private FlutterWorkerThreadFactory() {
            super();
            this.threadCount = 0;
         }

         @Override
         public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append("flutter-worker-");
            // Post-increment: the first thread gets number 0 and the counter moves to 1.
            int threadNumber = this.threadCount++;
            nameBuilder.append(threadNumber);
            thread.setName(nameBuilder.toString());
            return thread;
         }
      }
   }
}
