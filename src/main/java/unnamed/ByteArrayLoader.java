/*
 * Loader that takes a byte array as its model and wraps it in a ByteArrayFetcher producing an
 * InputStream. The nested factory builds a fresh untagged loader on each create call and holds
 * nothing to release.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

public class ByteArrayLoader implements ModelLoader {

    private final String tag;

    public ByteArrayLoader() {
        this("");
    }


    /**
     * Deprecated: use {@link #ByteArrayLoader()} without a tag.
     */
    @Deprecated
    public ByteArrayLoader(String tag) {
        this.tag = tag;
    }


    @Override
    public LoadData buildLoadData(Object model, int width, int height) {
        // The untyped model is cast to byte[], so any other model type throws ClassCastException
        // here.
        return buildDataFetcher((byte[]) model, width, height);
    }

    public LoadData<InputStream> buildDataFetcher(byte[] model, int width, int height) {
        // Width and height are not used; each call makes a new fetcher carrying this loader's tag.
        return new ByteArrayFetcher(model, tag);
    }

    public static class ByteArrayLoaderFactory
            implements RequestFactory2<byte[], InputStream> {

        @Override
        public ModelLoader<byte[], InputStream> create(Context context,
                                                       ModelLoaderRegistry factories) {
            return new ByteArrayLoader();
        }


        @Override
        public void dispose() {
            // Do nothing.
        }
    }
}
