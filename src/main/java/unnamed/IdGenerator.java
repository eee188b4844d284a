/*
 * Process-wide string IDs taken from a shared atomic counter that starts near a random value.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
   private static final AtomicInteger counter = new AtomicInteger((new Random(System.nanoTime())).nextInt() % 100);

   public static String nextId() {
      // The 0x0FFFFFFF mask keeps values non-negative, even though the seed can be negative: a
      // counter of -5 yields "268435451".
      return Integer.toString(counter.getAndIncrement() & 268435455);
   }
}
