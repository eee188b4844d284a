/*
 * Contract for a component hosted in an Activity: it exposes that Activity and its current
 * lifecycle object, and a nested listener restores and saves the host's Bundle state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface LifecycleHost {

    /**
     * 宿主 Activity
     */
    @NonNull
    Activity getActivity();

    /**
     * 获取目前的 lifecycle
     */
    @NonNull
    Object getLifecycle();

    interface ActivityStateListener {

        /**
         * 恢复宿主activity的 Bundle 数据
         */
        void onRestore(@Nullable Bundle savedInstanceState);

        /**
         * 保存宿主数据
         */
        void onSave(@NonNull Bundle bundle);
    }
}
