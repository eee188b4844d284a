package unnamed;

import java.util.Collection;

/**
 * A receiver that names the sinks whose events it takes asynchronously (null for all).
 */
public interface AsyncReceiver {
    Collection<TypedEventSink> getAsyncSinks();
}
