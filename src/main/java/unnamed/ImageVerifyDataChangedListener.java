package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;

/**
 * Told when an image line's picture or its audit state changes.
 */
public interface ImageVerifyDataChangedListener {

    /**
     * Called with the image's current url and its audit data.
     */
    void onChanged(String url, ImageVerifyData data);
}
