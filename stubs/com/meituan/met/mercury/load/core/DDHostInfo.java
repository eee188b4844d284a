// Stand-in for the resource loader SDK (DD/mercury; not in this build): what the host tells the loader about
// itself.
package com.meituan.met.mercury.load.core;

public abstract class DDHostInfo {
    protected abstract String getChannel();

    protected abstract int getMobileAppId();

    protected abstract String getUserId();

    protected abstract String getUuid();
}
