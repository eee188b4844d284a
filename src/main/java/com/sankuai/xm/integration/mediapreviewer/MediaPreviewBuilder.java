/*
 * Collects a title, subtitle and start index into one PreviewOptions through chained setters, then
 * hands them to whichever IMediaPreviewer the ServiceManager supplies. Call the setters before
 * show, since show passes the same options object it has been filling. The static with method is a
 * shortcut for the constructor.
 */
package com.sankuai.xm.integration.mediapreviewer;

import android.content.Context;

import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.integration.IntegrationResources;
import com.sankuai.xm.log.Logger2;

import java.util.List;

public class MediaPreviewBuilder {

    private Context context;
    /**
     * Created once per builder and filled in place by every setter, so a builder reused after show
     * keeps its earlier values.
     */
    private final PreviewOptions options = new PreviewOptions();

    public MediaPreviewBuilder(Context context) {
        this.context = context;
    }

    public MediaPreviewBuilder setTitle(String title) {
        this.options.title = title;
        return this;
    }

    public MediaPreviewBuilder setSubtitle(String subtitle) {
        this.options.subtitle = subtitle;
        return this;
    }

    public MediaPreviewBuilder setIndex(int index) {
        this.options.index = index;
        return this;
    }

    /**
     * Looks the previewer up on each call rather than caching it, so a service registered later is
     * still found.
     */
    public void show(List<MediaUris> imageUrls) {
        IMediaPreviewer imagePreviewer = ServiceManager.getService(IMediaPreviewer.class);
        if (imagePreviewer == null) {
            imagePreviewer = ServiceManager.getService(IMediaPreviewer.class);
        }
        // With no service, the user gets a toast and an error is logged; nothing is thrown and the
        // list is never read.
        if (imagePreviewer != null) {
            imagePreviewer.preview(context, options, imageUrls);
        } else {
            ToastUtils.show(context, IntegrationResources.StringResources.xm_sdk_image_preview_no_service);
            Logger2.error("MediaPreviewBuilder", "previewImage:: media previewer proxy is not available.");
        }
    }

    public static MediaPreviewBuilder with(Context context) {
        return new MediaPreviewBuilder(context);
    }
}
