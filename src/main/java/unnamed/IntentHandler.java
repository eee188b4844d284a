/*
 * Declares handleIntent, taking a string and an Intent; its body does nothing with either.
 */
package unnamed;

import android.content.Intent;

public class IntentHandler {

    public void handleIntent(String str, Intent intent) {
    }
}
