/*
 * Callback contract for an activity result: the request code, the result code and the returned
 * Intent.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultListener2 {
  void onActivityResult(int reqCode, int resultCode, Intent result);
}
