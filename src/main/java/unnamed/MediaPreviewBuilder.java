/*
 * Collects preview options through chainable setters and then hands a media list to the messaging
 * SDK's media previewer service. Every setter writes into one options record that this builder
 * owns, and show passes that record along. If no previewer service is registered, show displays a
 * toast and logs a warning instead of previewing.
 */
package unnamed;

import android.content.Context;

import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.integration.mediapreviewer.IMediaPreviewer;

import java.util.List;

public class MediaPreviewBuilder {
    private Context context;

    /**
     * Changed by each setter and read when show runs, so setters must be called before show to
     * take effect.
     */
    private final Record options = new Record();

    public MediaPreviewBuilder(Context context) {
        this.context = context;
    }

    public void show(List<UriHeaderStore> mediaList) {

        IMediaPreviewer mediaPreviewer = ServiceManager.getService(IMediaPreviewer.class);
        // The lookup is repeated once when the first call finds no service.
        if (mediaPreviewer == null) {
            mediaPreviewer = ServiceManager.getService(IMediaPreviewer.class);
        }
        if (mediaPreviewer != null) {
            mediaPreviewer.preview(context, options, mediaList);
        } else {
            ToastUtils2.showResourceToast(context, xmsdkResourceId.xm_sdk_image_preview_no_service);
            AppLogger4.logWarning("MediaPreviewBuilder", "previewImage:: media previewer proxy is not available.");
        }
    }

    /**
     * Static factory that starts a chain, for example from(ctx).setStartIndex(2).show(list).
     */
    public static MediaPreviewBuilder from(Context context) {
        return new MediaPreviewBuilder(context);
    }

    public MediaPreviewBuilder setStartIndex(int index) {
        options.startIndex = index;
        return this;
    }

    public MediaPreviewBuilder setKeyword(String keyword) {
        options.keyword = keyword;
        return this;
    }

    public MediaPreviewBuilder setGroupKey(String groupKey) {
        options.groupKey = groupKey;
        return this;
    }
}
