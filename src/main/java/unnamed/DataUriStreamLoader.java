/*
 * Loads image input streams from strings. A base64 PNG data URI is handed to a DataUriFetcher with
 * its prefix removed. Any other string goes to the wrapped loader, which the factory builds from a
 * context.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

/**
 * A ModelLoader to load inline data uri to an {@link InputStream}.
 */
public class DataUriStreamLoader implements ModelLoader {
    private final ModelLoader<String, InputStream> delegate;

    public DataUriStreamLoader(ModelLoader<String, InputStream> delegate) {
        this.delegate = delegate;
    }

    public Fetcher<InputStream> loadDataFromString(String model, int width, int height) {
        // The prefix match is exact and case-sensitive, so other image types or a differently
        // written prefix fall through to the delegate. Only the text after the prefix is passed
        // on.
        if (model.startsWith("data:image/png;base64,")) {
            return new DataUriFetcher(model.substring("data:image/png;base64,".length()));
        }
        return delegate.buildLoadData(model, width, height);
    }

    @Override
    public Fetcher buildLoadData(Object model, int width, int height) {
        // The cast means a model that is not a String fails with a ClassCastException.
        return loadDataFromString((String) model, width, height);
    }

    public static class Factory implements RequestFactory2<String, InputStream> {

        @Override
        public void dispose() {
            // Do nothing.
        }

        @Override
        public ModelLoader<String, InputStream> create(Context context, ModelLoaderRegistry
                registry) {
            return new DataUriStreamLoader(new ContextStreamLoader(context));
        }
    }
}
