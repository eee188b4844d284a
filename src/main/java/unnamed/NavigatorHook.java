/*
 * Hook interface where one method builds a navigator for a name and the other takes a navigator
 * and may return another one or null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.meituan.navigation.common.Navigator;
import com.sankuai.meituan.navigation.common.b;

/**
 * 由使用方实现拦截
 */
@SuppressLint("TypeParameterUnusedInFormals")
public interface NavigatorHook {

    /**
     * The caller's T sets the return type, which is why the type-parameter lint check is
     * suppressed.
     */
    @NonNull
    <D extends b, T extends Navigator<? extends D>> T createNavigator(@NonNull String navigatorName);

    @Nullable
    Navigator<? extends b> interceptNavigator(@NonNull Navigator<? extends b> navigator);
}
