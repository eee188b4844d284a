/*
 * Serves ParcelFileDescriptor data for string models by delegating to the provider's Uri loader;
 * the Factory fetches that loader on every create call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class UriFileDescriptorLoader extends UriStringLoader<ParcelFileDescriptor> {

    public UriFileDescriptorLoader(DataLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    public static class Factory implements DataLoaderFactory<String, ParcelFileDescriptor> {

        @Override
        public DataLoader<String, ParcelFileDescriptor> create(Context context, DataLoaderProvider loaderProvider) {
            return new UriFileDescriptorLoader(loaderProvider.getLoader(Uri.class, ParcelFileDescriptor.class));
        }

        /**
         * Holds no resources, so there is nothing to release.
         */
        @Override
        public void dispose() {

        }
    }
}
