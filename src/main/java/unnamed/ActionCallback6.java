/*
 * Adds a single method, setLoadmoreFinished, to BaseActionCallback; it takes a noMoreData flag and
 * returns a boolean.
 */
package unnamed;

import android.support.annotation.RestrictTo;

public interface ActionCallback6 extends BaseActionCallback {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setLoadmoreFinished(boolean noMoreData);
}
