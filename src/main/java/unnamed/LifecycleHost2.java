package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.support.annotation.NonNull;
import android.arch.lifecycle.LifecycleOwner;

/**
 * 生命周期托管宿主
 */
@Deprecated
public interface LifecycleHost2 extends LifecycleOwner {

    /**
     * 获取生命周期
     *
     * @return {@link Lifecycle}
     */
    @NonNull
    Lifecycle getLifecycle();
}
