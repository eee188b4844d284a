package unnamed;

import android.support.annotation.RestrictTo;

public interface ActionCallback6 extends BaseActionCallback {
    /**
     * Callable only from the library, its group and subclasses.
     */
    @RestrictTo({RestrictTo.a.LIBRARY, RestrictTo.a.LIBRARY_GROUP, RestrictTo.a.SUBCLASSES})
    boolean setLoadmoreFinished(boolean noMoreData);
}
