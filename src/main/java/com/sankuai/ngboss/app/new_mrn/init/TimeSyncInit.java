/*
 * Installs a TimeManager2 instance whose provider syncs SntpClock on init. Its currentTimeMillis
 * returns SntpClock's time instead of the device clock.
 */
package com.sankuai.ngboss.app.new_mrn.init;

import com.meituan.android.time.SntpClock;
import com.sankuai.ng.common.time.TimeManager2;
import com.sankuai.ng.common.time.TimeProvider;
import com.sankuai.ng.common.utils.AppContext;

public class TimeSyncInit {

    public static void initTimeSync() {
        TimeManager2.createInstance(new TimeProvider() {
            @Override
            public void init() {
                SntpClock.syncTime(AppContext.getContext());
            }

            @Override
            public long currentTimeMillis() {
                return SntpClock.currentTimeMillis();
            }
        });
    }
}
