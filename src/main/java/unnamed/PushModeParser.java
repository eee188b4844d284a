/*
 * Declares one conversion from a context, an int type and an intent into a BaseMode.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

public interface PushModeParser<T> {

    BaseMode parsePushMode(Context context, int type, Intent intent);
}
