package unnamed;

import com.meituan.msi.api.preload.PreloadBizParam;
import com.meituan.mtwebkit.internal.preload.PreloadCallback;

/**
 * A container's preloader, looked up by the container's name: preloads what the request names and
 * reports through the callback.
 */
public interface PreloadListener {
    void preload(PreloadBizParam param, PreloadCallback callback);
}
