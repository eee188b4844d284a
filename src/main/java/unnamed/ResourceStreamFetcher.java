/*
 * Supplies the raw resource with the given id as an InputStream. loadData opens the stream and
 * keeps it in a field so cleanup can close it later. getId uses the resource id as the key.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class ResourceStreamFetcher implements Fetcher<InputStream> {
    private InputStream stream;
    private final int resourceId;
    private final Resources resources;

    public ResourceStreamFetcher(Resources resources, int resId) {
        this.resourceId = resId;
        this.resources = resources;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public InputStream loadData(Priority fetchRequest) {
        // Each call opens a new stream and replaces the field, so cleanup closes only the most
        // recent one.
        stream = this.resources.openRawResource(resourceId);
        return stream;
    }

    @Override
    public String getId() {
        return String.valueOf(resourceId);
    }
}
