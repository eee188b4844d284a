package unnamed;

import com.dianping.networklog.Logan;

/**
 * The epassport log of a release build: each line goes to Logan (type 3, as the app's own ELog
 * writes its logs) instead of logcat, which EpassportLogger uses in a debug build.
 */
public class ReleaseLogger implements TextCallback {
    @Override
    public void accept(String s) {
        Logan.w(s, 3);
    }
}
