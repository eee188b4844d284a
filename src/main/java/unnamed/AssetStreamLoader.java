/*
 * Supplies raw asset streams to AssetUriFetcher: openData opens the named asset file through the
 * AssetManager, and closeData closes the stream that openData returned.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamLoader extends AssetUriFetcher<InputStream> {
    public AssetStreamLoader(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    protected InputStream openData(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }

    @Override
    protected void closeData(InputStream inputStream) throws IOException {
        inputStream.close();
    }
}
