/*
 * Callback interface that receives the new value of an enabled flag.
 */
package unnamed;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface EnabledListener {

  void onEnabledChanged(boolean enabled);
}
