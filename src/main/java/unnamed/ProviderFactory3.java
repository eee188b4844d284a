/*
 * getDefault always returns null; no ServiceProvider is ever created.
 */
package unnamed;

import com.tencent.tmm.knoi.register.ServiceProvider;

public final class ProviderFactory3 {
    public static ServiceProvider getDefault() {
        return null;
    }
}
