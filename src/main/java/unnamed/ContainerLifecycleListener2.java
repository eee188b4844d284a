/*
 * Callback that receives each MRN container lifecycle change together with a StringPair.
 */
package unnamed;

import com.meituan.android.mrn.event.MRNContainerLifecycle;

/**
 * 容器生命周期回调
 */
public interface ContainerLifecycleListener2 {
    void onLifecycleChanged(MRNContainerLifecycle lifecycle, StringPair pair);
}
