/*
 * Process-wide static slot for one NetworkRequester. getRequester returns null until setRequester
 * has run, and each later set replaces the previous value.
 */
package unnamed;

import com.meituan.mars.android.libmain.provider.NetworkRequester;

public class NetworkRequesterHolder {
    private static NetworkRequester mRequester;

    public static NetworkRequester getRequester() {
        return mRequester;
    }

    public static void setRequester(NetworkRequester requester) {
        mRequester = requester;
    }
}
