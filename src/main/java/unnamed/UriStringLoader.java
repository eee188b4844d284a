/*
 * Adapts string models to a Uri-based loader: absolute paths and strings without a scheme become
 * file URIs, and any other string is parsed and passed on as is.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class UriStringLoader<T> implements ModelLoader<String, T> {
   private final ModelLoader<Uri, T> uriLoader;

   public UriStringLoader(ModelLoader<Uri, T> uriLoader) {
      super();
      this.uriLoader = uriLoader;
   }

   private static Uri toFileUri(String path) {
      return Uri.fromFile(new File(path));
   }

   @Override
   public Fetcher<T> buildLoadData(String model, int width, int height) {
      // A null or empty model gives no load data.
      if (TextUtils.isEmpty(model)) {
         return null;
      }

      Uri uri;
      if (model.startsWith("/")) {
         uri = toFileUri(model);
      } else {
         Uri parsed = Uri.parse(model);
         // strings without a scheme are treated as file paths
         uri = parsed.getScheme() == null ? toFileUri(model) : parsed;
      }

      return this.uriLoader.buildLoadData(uri, width, height);
   }
}
