/*
 * a accepts any type string, and b builds each widget's client through the shared
 * SameLayerClientFactory instance.
 */
package unnamed;

import com.meituan.mtwebkit.internal.hyper.SameLayerClient;
import com.meituan.mtwebkit.internal.hyper.SameLayerManager;
import com.meituan.mtwebkit.internal.hyper.SameLayerWidget;

public class SameLayerManagerImpl implements SameLayerManager.a {

    public static final String[] SUPPORTED_TYPES = {"map"};

    @Override
    public boolean a(String type) {
        return true;
    }

    @Override
    public SameLayerClient b(SameLayerWidget widget) {
        return SameLayerClientFactory.getInstance().createClient(widget);
    }
}
