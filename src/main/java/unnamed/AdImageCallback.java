/*
 * Adapts ImageCache's image callback to a FileCallback: success is forwarded unchanged, and
 * failure is logged with its message under the "HomeFragment" tag before being forwarded.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * 广告图片加载回调
 */

public final class AdImageCallback implements ImageCache.ImageCallback {

    final FileCallback callback;

    @Override
    public void onSuccess(File file){
        Intrinsics.checkNotNullParameter(file, "file");
        callback.onSuccess(file);
    }

    @Override
    public void onFailure(Exception e){
        Intrinsics.checkNotNullParameter(e, "e");
        ELog.error("HomeFragment", "广告图片加载失败: " + e.getMessage());
        callback.onFailure(e);
    }

    AdImageCallback(final FileCallback it){
        callback = it;
    }

}
