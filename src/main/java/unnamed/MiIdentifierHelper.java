package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the OAID through the identifier provider that MIUI devices ship
 * (com.android.id.impl.IdProviderImpl), by reflection; other devices have no such class.
 */
public class MiIdentifierHelper {
    private static final String PROVIDER_CLASS = "com.android.id.impl.IdProviderImpl";

    private MiIdentifierHelper() {
    }

    /** Whether the device has the MIUI identifier provider. */
    public static boolean isSupported() {
        try {
            Class.forName(PROVIDER_CLASS);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The OAID, or null when the provider is missing or gives none. */
    public static String getOaid(Context context) {
        try {
            Class<?> providerClass = Class.forName(PROVIDER_CLASS);
            Object provider = providerClass.newInstance();
            Method getOaid = providerClass.getMethod("getOAID", Context.class);
            Object oaid = getOaid.invoke(provider, context);
            return oaid == null ? null : oaid.toString();
        } catch (Throwable e) {
            return null;
        }
    }
}
