/*
 * A load strategy named normal. It adopts every fresh fix, adopts a cached fix only while it is
 * young enough, and treats a mark fix as good enough.
 */
package com.meituan.android.common.locate.loader.strategy;

import android.os.SystemClock;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.loader.BaseLocationStrategy;

public class Normal extends BaseLocationStrategy {

    public Normal() {
        this(LocationLoaderFactory.LoadStrategy.normal);
    }

    public Normal(LocationLoaderFactory.LoadStrategy strategy) {
        super(strategy);
    }

    @Override
    public boolean adopt(MtLocationInfo mtLocation) {
        // Age is elapsedRealtime minus locationGotTime. A cached mark fix must be younger than
        // markTimeout. Any other cached fix, including one with a null location, must be younger
        // than normalTimeout. Both timeouts come from BaseLocationStrategy. A fix that is not
        // cached is always adopted.
        long now = SystemClock.elapsedRealtime();
        if (mtLocation.isCachedLocation) {
            if (mtLocation.location != null && "mark".equals(mtLocation.location.getProvider())) {
                if ((now - mtLocation.locationGotTime) < markTimeout) {
                    return true;
                }
            } else if ((now - mtLocation.locationGotTime) < normalTimeout) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public String getName() {
        return "normal";
    }

    @Override
    public boolean goodEnough(MtLocationInfo locationInfo) {
        // locationInfo.location must not be null here. The result is true only for the mark
        // provider.
        return "mark".equals(locationInfo.location.getProvider());
    }

}
