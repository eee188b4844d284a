/*
 * Formats a string resource with arguments through the app context, giving "" when the id is not
 * found.
 */
package unnamed;

import android.content.res.Resources;
import android.support.annotation.StringRes;

public final class ResourceUtils2 {

  public static String getString2(@StringRes int messageRes, Object... args) {
    try {
      return AppContextHolder2.getContext().getString(messageRes, args);
    } catch (Resources.NotFoundException e) {
      return "";
    }
  }
}
