/*
 * Wraps a ModelLoader from Uri to InputStream: for each request it builds a UriStreamFetcher from
 * the context, the uri, the target size and the inner loader's result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Builds fetchers for {@link Uri} models.
 */
public class UriFetcherFactory implements ModelLoader {

    private final Context context;
    private final ModelLoader<Uri, InputStream> loaderFactory;

    public UriFetcherFactory(Context context, ModelLoader<Uri, InputStream> loaderFactory) {
        this.context = context;
        this.loaderFactory = loaderFactory;
    }

    @Override
    public Fetcher buildLoadData(Object object, int width, int height) {
        // Untyped entry point; the model must be a Uri, or the cast throws ClassCastException.
        return buildLoader((Uri) object, width, height);
    }

    public Fetcher<InputStream> buildLoader(Uri uri, int width, int height) {
        return new UriStreamFetcher(context, uri, loaderFactory.buildLoadData(uri, width, height), width, height);
    }
}
