/*
 * Contract for setting up networking with a Context and a request executor; setRequester returns
 * the configurator for chaining.
 */
package unnamed;

import android.content.Context;

import com.meituan.mars.android.libmain.provider.NetworkRequester;

public interface NetworkConfigurator {
    void init(Context context);

    NetworkConfigurator setRequester(NetworkRequester requester);
}
