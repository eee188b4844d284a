/*
 * Builds a loader that takes Integer models and yields ParcelFileDescriptor data. The factory's
 * build asks the registry for its Uri-to-ParcelFileDescriptor loader and hands it, with the
 * context, to FileDescriptorBaseLoader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class FileDescriptorUriLoader extends FileDescriptorBaseLoader<ParcelFileDescriptor> {

    public static class UriFdLoaderFactory implements RequestFactory2<Integer, ParcelFileDescriptor> {

        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(Context context, ModelLoaderRegistry multiFactory) {
            // A new loader is made on each build call. It wraps whatever Uri loader the registry
            // returns at that moment.
            return new FileDescriptorUriLoader(context,
                    multiFactory.getLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void dispose() {
            // Do nothing.
        }

    }

    public FileDescriptorUriLoader(Context context, ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(context, uriLoader);
    }

}
