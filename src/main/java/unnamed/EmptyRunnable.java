/*
 * Runnable whose run does nothing, for places needing a no-op task.
 */
package unnamed;

class EmptyRunnable implements Runnable {

    @Override
    public void run() {

    }
}
