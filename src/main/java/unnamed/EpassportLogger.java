/*
 * Text callback that writes each string to the Android debug log, tagged "===epassport===".
 */
package unnamed;

import android.util.Log;

public class EpassportLogger implements TextCallback {
   @Override
   public void accept(String s) {
      Log.d("===epassport===", s);
   }
}
