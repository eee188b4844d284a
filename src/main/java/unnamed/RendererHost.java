/*
 * Contract for a holder of an ExoPlayer Renderer: attach one, detach it, read the current one
 * (null when none), and pause.
 */
package unnamed;

import com.google.android.exoplayer2.Renderer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface RendererHost {
    void detachRenderer();

    void attachRenderer(@NonNull Renderer renderer);

    @Nullable
    Renderer getAttachedRenderer();

    void pause();
}
