/*
 * Receives a loaded resource, then a completion call carrying a CodedException2, each marked with
 * whether it came from cache.
 */
package unnamed;

import com.meituan.met.mercury.load.core.DDResource;

public interface ResourceListener
{
    void onResource(DDResource resource, boolean isFromCache);

    void onFinished(CodedException2 e, boolean isFromCache);
}
