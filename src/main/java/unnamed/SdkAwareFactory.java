/*
 * Picks which RandomBase to create from the Android SDK level, which SdkVersion reads once through
 * reflection when it is first loaded. create returns Api34Random when the level is 34 or higher or
 * could not be read, and otherwise defers to RandomFactory.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SDK 版本未知或不低于 34 时创建 Api34Random,否则沿用父类的实现。
 */
public class SdkAwareFactory extends RandomFactory {

    @Override
    @NotNull
    public RandomBase create() {
        if (isSdkAtLeast(34)) {
            return new Api34Random();
        } else {
            return super.create();
        }
    }

    private boolean isSdkAtLeast(int sdk) {
        Integer currentSdk = SdkVersion.sdkInt;
        // A null level counts as new enough, so an unknown platform gets Api34Random. For example,
        // 33 gives false, while 34 or null gives true.
        return currentSdk == null || currentSdk >= sdk;
    }

    private static final class SdkVersion {
        @NotNull
        public static final SdkVersion INSTANCE = new SdkVersion();

        // 通过反射读取的 SDK_INT,读取失败或不大于 0 时为 null
        @JvmField
        @Nullable
        public static final Integer sdkInt = readSdkInt();

        private SdkVersion() {
        }

        /**
         * Reflection avoids a direct android.os reference, so a missing class, missing field or
         * any other Throwable yields null rather than failing class loading.
         */
        private static Integer readSdkInt() {
            try {
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                Field field = versionClass.getField("SDK_INT");
                Object value = field.get(null);
                if (value instanceof Integer) {
                    int result = (Integer) value;
                    // A non-positive value such as 0 is treated like an unreadable one and becomes
                    // null.
                    return result > 0 ? result : null;
                }
            } catch (Throwable ignored) {
                return null;
            }

            return null;
        }
    }
}
