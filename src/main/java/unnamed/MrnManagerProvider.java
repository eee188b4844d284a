/*
 * Fetches the MrnManager keyed by the application context of the given context, not the context
 * itself.
 */
package unnamed;

import android.content.Context;

public class MrnManagerProvider {

    public static MrnManager getMrnManager(Context context) {
        return MrnManagers.get(context.getApplicationContext());
    }
}
