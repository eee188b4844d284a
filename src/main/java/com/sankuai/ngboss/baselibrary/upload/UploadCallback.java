/*
 * Callback that receives an ImageBean once an upload has finished.
 */
package com.sankuai.ngboss.baselibrary.upload;

import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;

public interface UploadCallback {
    
    void onUploaded(ImageBean event);
}
