// Stand-in for the resource loader SDK (DD/mercury; not in this build): the loader of one business. No
// resource server is reachable here: a query finds no bundle and a download fails.
package com.meituan.met.mercury.load.core;

import java.util.Collections;
import java.util.Set;

import unnamed.BundlesLoadListener;
import unnamed.ResourceLoadCallback;

public class DDLoader {
    private final String business;
    private boolean testEnv;

    DDLoader(String business) {
        this.business = business;
    }

    /** Switches the loader to the test environment. */
    public void setTestEnv(boolean testEnv) {
        this.testEnv = testEnv;
    }

    /** Queries the remote versions of the named bundles. */
    public void loadRemoteBundles(Set<String> names, DDLoadParams params, BundlesLoadListener listener) {
        listener.onSuccess(Collections.<DDResource>emptyList());
    }

    /** Downloads one resource. */
    public void loadResource(String name, DDLoadStrategy strategy, DDLoadParams params, ResourceLoadCallback callback) {
        callback.onFail(new IllegalStateException("no resource server for " + business + "/" + name));
    }
}
