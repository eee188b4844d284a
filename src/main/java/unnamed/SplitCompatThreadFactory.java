/*
 * Runs each task on a new thread, and every thread gets the same fixed name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class SplitCompatThreadFactory implements ThreadFactory {
  @Override
  public final Thread newThread(Runnable r) {
    return new Thread(r, "SplitCompatBackgroundThread");
  }
}
