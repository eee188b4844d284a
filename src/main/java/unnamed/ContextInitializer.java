/*
 * Callback contract: implementers receive an Android Context through init to set themselves up.
 */
package unnamed;

import android.content.Context;

public interface ContextInitializer {

    void init(Context context);

}
