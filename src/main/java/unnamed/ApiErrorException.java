/*
 * Signals an API failure by passing the fixed code 1070 and the caller's message to the
 * superclass.
 */
package unnamed;

import android.support.annotation.NonNull;

public class ApiErrorException extends ErrorCodeException4 {
   public ApiErrorException(@NonNull String message) {
      super(1070, message);
   }
}
