/*
 * Glide fetcher that loads a content uri as a ParcelFileDescriptor. LocalUriFetcher calls
 * loadResource to open the data and close to release it, so each descriptor opened here is closed
 * through that path.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

import com.bumptech.glide.load.data.LocalUriFetcher;

public class ParcelFileDescriptorLoader extends LocalUriFetcher<ParcelFileDescriptor> {
  public ParcelFileDescriptorLoader(Context context, Uri uri) {
    super(context, uri);
  }

  // Opens the uri read-only and returns its file descriptor.
  @Override
  protected ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException {
    return contentResolver.openAssetFileDescriptor(uri, "r").getParcelFileDescriptor();
  }

  // Releases the opened descriptor.
  @Override
  protected void close(ParcelFileDescriptor fd) throws IOException {
    fd.close();
  }
}
