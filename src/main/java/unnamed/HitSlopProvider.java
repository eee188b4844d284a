package unnamed;

import android.graphics.Rect;
import android.support.annotation.Nullable;

/**
 * Interface to specify custom hit slop on performing hit test
 */
public interface HitSlopProvider {

    /**
     * Return custom hit slop Rect
     *
     * @return Rect
     */
    @Nullable
    Rect getHitSlopRect();
}
