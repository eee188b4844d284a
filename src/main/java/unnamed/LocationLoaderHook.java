/*
 * Wraps location loading in a privacy hook. It reads the private masterLocator field of the
 * factory implementation by reflection and builds a hooked loader around it with
 * LocatorHookFactory, tagged with hookTag. If the field can't be read, loadLocation returns a bare
 * Loader that has no loading logic of its own.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationLoaderFactoryImpl;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.privacy.locate.LocatorHookFactory;

import java.lang.reflect.Field;

public class LocationLoaderHook {
    static String hookTag = "privacy-hook";
    public static Loader<MtLocation> loadLocation(LocationLoaderFactory locationLoaderFactory, Context context,
                     LocationLoaderFactory.LoadStrategy loadStrategy,
                     LoadConfig loadConfig) {
        MasterLocator masterLocator = getMasterLocator(locationLoaderFactory);
        if (masterLocator != null) {
            return LocatorHookFactory.
                    create(null,
                            hookTag,
                            masterLocator).load(context, loadStrategy, loadConfig);
        }
        // 降级处理
        return new Loader<>(context);

    }

    /**
     * Any failure is caught and yields null, which makes loadLocation fall back. Failures include
     * the field being absent, a factory that is not a LocationLoaderFactoryImpl, or a null
     * factory, since reading an instance field from null throws.
     */
    static MasterLocator getMasterLocator(LocationLoaderFactory factory){
        Class<?> clz;
        try {
            clz = LocationLoaderFactoryImpl.class;
            Field field = clz.getDeclaredField("masterLocator");
            field.setAccessible(true);
            return (MasterLocator)field.get(factory);
        } catch (Throwable e) {

            return null;
        }
    }
}
