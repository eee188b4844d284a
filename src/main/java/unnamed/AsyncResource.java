package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resource whose data is fetched asynchronously through fetchData and freed with release.
 */
public interface AsyncResource {

    int getCount();

    @Nullable
    Object fetchData(@NotNull bo1<? super Unit> continuation);

    /**
     * 回收资源
     */
    void release();
}
