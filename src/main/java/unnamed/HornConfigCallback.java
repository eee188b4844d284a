/*
 * Implements HornCallback with an empty class body, adding no members.
 */
package unnamed;

import com.meituan.android.common.horn.HornCallback;

class HornConfigCallback implements HornCallback {
}
