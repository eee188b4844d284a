package unnamed;

import android.support.annotation.RestrictTo;

/**
 * Something whose enabled state others can listen to (an input that becomes usable once it holds
 * text, for example).
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ListenerRegistry3 {

    void addListener(EnabledListener listener);
}
