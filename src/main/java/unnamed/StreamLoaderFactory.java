/*
 * Implements f88 for ImageSource and InputStream by returning a StreamDataFetcher wrapping the
 * source; width and height are not used.
 */
package unnamed;

import java.io.InputStream;

public class StreamLoaderFactory implements f88<ImageSource, InputStream> {

    @Override
    public hx1<InputStream> a(ImageSource imageSource, int width, int height) {
        return new StreamDataFetcher(imageSource);
    }

}
