/*
 * Holds one process-wide AdCacheStrategy: the first register call wins, later ones are ignored,
 * and current returns null until then.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AdCacheStrategyRegistry {
   private static final AtomicReference<AdCacheStrategy> holder = new AtomicReference<>(null);

   static AdCacheStrategy current() {
      return holder.get();
   }

   // Only the first registered strategy is kept.
   public static void register(AdCacheStrategy strategy) {
      holder.compareAndSet(null, strategy);
   }
}
