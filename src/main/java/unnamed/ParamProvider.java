package unnamed;

import android.support.annotation.RestrictTo;

/**
 * A simple data provider for arguments.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ParamProvider<T> {
    /**
     * Returns the parameter.
     */
    T getParam();
}
