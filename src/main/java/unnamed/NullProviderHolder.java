/*
 * Provider lookup that always returns null, so every caller must handle a missing ServiceProvider.
 */
package unnamed;

import com.tencent.tmm.knoi.register.ServiceProvider;

public class NullProviderHolder {
    public static ServiceProvider getProvider() {
        return null;
    }
}
