package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Watches the load of the current merchant's details after store choice: logs each outcome and
 * keeps the last one (success flag, merchant number, failure reason) for later readers.
 */
public final class MerchantLoadMonitor {

    private static final String TAG = "MerchantLoadMonitor";

    @NotNull
    public static final Companion Companion = new Companion();

    private static final MerchantLoadMonitor instance = new MerchantLoadMonitor();

    private boolean lastLoadSucceeded;
    @Nullable
    private String lastMerchantNo;
    @Nullable
    private String lastFailure;

    private MerchantLoadMonitor() {
    }

    /**
     * Records a successful load of the given merchant.
     */
    public synchronized void onLoadSuccess(@NotNull MerchantTO merchant) {
        lastLoadSucceeded = true;
        lastMerchantNo = merchant.getMerchantNo();
        lastFailure = null;
        ELog.debug(TAG, "merchant loaded: " + lastMerchantNo);
    }

    /**
     * Records a failed load with its reason.
     */
    public synchronized void onLoadFailed(@Nullable String reason) {
        lastLoadSucceeded = false;
        lastFailure = reason;
        ELog.error(TAG, "merchant load failed: " + reason);
    }

    /**
     * Whether the last recorded load succeeded.
     */
    public synchronized boolean isLastLoadSucceeded() {
        return lastLoadSucceeded;
    }

    /**
     * The reason of the last failed load, or null after a success.
     */
    @Nullable
    public synchronized String getLastFailure() {
        return lastFailure;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the process-wide monitor.
         */
        @NotNull
        public MerchantLoadMonitor getInstance() {
            return instance;
        }
    }
}
