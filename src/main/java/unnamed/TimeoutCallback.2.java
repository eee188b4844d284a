/*
 * Serializable callback receiving timed-out items grouped in lists by string key.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface TimeoutCallback<IN> extends Serializable
{
    void timeout(final Map<String, List<IN>> timeoutItems) throws Exception;
}
