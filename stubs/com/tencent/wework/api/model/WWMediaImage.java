// Stand-in for the WeCom (WeWork) open SDK's WWMediaImage (vendor download, not served here): an
// image message.
package com.tencent.wework.api.model;

import android.graphics.Bitmap;

public class WWMediaImage extends WWMediaMessage {
    public Bitmap image;

    public WWMediaImage(Bitmap image) {
        this.image = image;
    }
}
