/*
 * Process-wide registry of TokenBuffer instances that can flush them all at once. Buffers are held
 * only through weak references, so registering one does not keep it alive. Registering and
 * flushing both lock the single shared instance, so a flush never sees the list mid-change.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FlushManager {
    private static FlushManager INSTANCE = new FlushManager();
    private final List<WeakReference<TokenBuffer>> buffers = new ArrayList<>();

    private FlushManager() {
    }

    public void flushAll() {
        synchronized (this) {
            for (WeakReference<TokenBuffer> bufferWeakReference : buffers) {
                TokenBuffer tokenBuffer = bufferWeakReference.get();
                // A buffer that has been garbage-collected is skipped here, but its empty
                // reference stays in the list.
                if (tokenBuffer == null) {
                    continue;
                }
                tokenBuffer.flush();
            }
        }
    }

    public void add(TokenBuffer tokenBuffer) {
        synchronized (this) {
            buffers.add(new WeakReference<>(tokenBuffer));
        }
    }

    public static FlushManager getInstance() {
        return INSTANCE;
    }
}
