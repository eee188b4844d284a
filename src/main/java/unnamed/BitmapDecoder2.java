package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Decodes a {@link android.graphics.Bitmap} from a {@link android.net.Uri}.
 */
public interface BitmapDecoder2 {
  /**
   * Declared to throw Exception, so any decode failure goes to the caller.
   */
  Bitmap decodeBitmap(Context context, Uri uri, String path) throws Exception;
}
