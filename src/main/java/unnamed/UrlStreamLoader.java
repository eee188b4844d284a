/*
 * Loads an InputStream for a URL by delegating to a loader for UrlModel, which the factory gets
 * from the multi-model factory it is given.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamLoader extends BaseUrlLoader<InputStream> {

    public UrlStreamLoader(g88<UrlModel, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    /**
     * Factory for {@link UrlStreamLoader}.
     */
    public static class UrlStreamLoaderFactory implements RequestFactory2<URL, InputStream> {

        @Override
        public g88<URL, InputStream> create(Context context,
                                                    mp4 multiFactory) {
            // Each call builds a new loader around the UrlModel-to-InputStream loader taken from
            // multiFactory.
            return new UrlStreamLoader(multiFactory.a(UrlModel.class, InputStream.class));
        }

        /**
         * The factory holds no resources, so there is nothing to release.
         */
        @Override
        public void dispose() {
            // Do nothing.
        }
    }
}
