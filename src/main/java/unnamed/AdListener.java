package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdBean;

/**
 * Receives the stages of loading an ad image: a status code for no ad or a failure, the start of
 * a download, the downloaded image, or the image found in the cache.
 */
public interface AdListener<T> {
    /** Reports a status code: -1 load failed, -2 blocked by frequency control, -3 no usable ad. */
    void onStatusChanged(int status);

    /** Called when the image is not cached and its download starts. */
    void onAdClicked(AdBean adBean);

    /** Called when the image has been downloaded and stored at path. */
    void onAdShown(T resource, String path, AdBean adBean);

    /** Called when the image was found in the cache at path. */
    void onAdLoaded(T resource, String path, AdBean adBean);
}
