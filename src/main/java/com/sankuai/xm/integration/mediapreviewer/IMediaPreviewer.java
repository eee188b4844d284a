/*
 * Contract for a pluggable service that previews a list of media items in a given context with
 * shared display options.
 */
package com.sankuai.xm.integration.mediapreviewer;

import android.content.Context;

import com.sankuai.xm.base.service.IIntegrable;

import java.util.List;

public interface IMediaPreviewer extends IIntegrable {
    void preview(Context context, PreviewOptions options, List<MediaUris> uris);
}
