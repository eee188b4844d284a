/*
 * Reports, through one shared instance, whether the device manufacturer matches the fixed name
 * ignoring case; a null manufacturer yields false.
 */
package unnamed;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

public final class ManufacturerUtil {

    @NotNull
    public static final ManufacturerUtil INSTANCE = new ManufacturerUtil();
    private ManufacturerUtil() {
    }

    public final boolean isXiaomi() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null
                && StringsKt.equals("Xiaomi", manufacturer, true);
    }
}
