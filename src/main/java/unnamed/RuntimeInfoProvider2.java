/*
 * SnapshotSource whose values all come from the RuntimeEnv singleton and the SNTP clock: the
 * device uuid as tag, the user id as code, the current merchant's poi id as start time and the
 * current SNTP time in milliseconds as end time.
 */
package unnamed;

import com.meituan.android.time.SntpClock;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;

public final class RuntimeInfoProvider2 implements SnapshotSource {

    @Override
    @NotNull
    public String getTag() {
        return RuntimeEnv.Companion.getInstance().getDeviceUuid();
    }

    @Override
    public int getCode() {
        return RuntimeEnv.Companion.getInstance().getUserId();
    }

    @Override
    public long getStartTime() {
        // Returns 0 both when no merchant is set and when the merchant has no poi id.
        MerchantTO merchantTO = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        if (merchantTO == null) {
            return 0;
        }

        Long poiId = merchantTO.getPoiId();
        return poiId == null ? 0 : poiId;
    }

    @Override
    public long getEndTime() {
        return SntpClock.currentTimeMillis();
    }
}
