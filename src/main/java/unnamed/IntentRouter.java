/*
 * Contract for routing a route string to an Intent, with canHandle to test a route and package
 * first.
 */
package unnamed;

import android.content.Intent;

public interface IntentRouter {

    Intent resolveIntent(String route, Intent originalIntent, String originalUri) throws ApiException4;

    boolean canHandle(String route, String packageName);
}
