package unnamed;

import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;

/**
 * Receives the image that the picker or an upload produced.
 */
public interface ImageCallback {

    /**
     * Called with the picked or uploaded image, or null when there is none (cancelled or failed).
     */
    void onImage(ImageBean bean);
}
