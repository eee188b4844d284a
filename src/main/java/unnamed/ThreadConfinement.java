/*
 * Pins an object to the first thread that calls checkThread, and fails an ExoPlayer state
 * assertion when a later call comes from any other thread.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

public class ThreadConfinement {
    @Nullable private Thread ownerThread = null;

    public void checkThread() {
        Thread currentThread = Thread.currentThread();
        if (ownerThread == null) {
            // Whichever thread checks first becomes the owner for the rest of this object's life.
            ownerThread = currentThread;
        }
        if (ownerThread != currentThread) {
            // Fails the check with a message that names both the owning thread and the calling
            // thread.
            Assertions.checkState(false, "expected thread " + (ownerThread != null ? ownerThread.getName() : "null") + ", actually thread " + currentThread.getName());
        }
    }
}
