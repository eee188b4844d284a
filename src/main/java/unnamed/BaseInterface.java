/*
 * Library-restricted contract with two hooks: resolving a KeyPath against a result list, and
 * registering a typed value callback.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface BaseInterface {
    void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2);

    <T> void addValueCallback(T t, @Nullable KeyframeInterpolator<T> keyframeInterpolator);
}
