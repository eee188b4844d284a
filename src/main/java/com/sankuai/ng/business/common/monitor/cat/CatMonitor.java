package com.sankuai.ng.business.common.monitor.cat;

import com.sankuai.ng.common.log.LogHelper;

import java.util.List;

/**
 * The CAT monitor of the network layer: its client takes the record of each call and the
 * addresses a host resolves to. The CAT service is not part of this build, so the client writes
 * each report to the log.
 */
public final class CatMonitor {

    private static final String TAG = "CatMonitor";

    private final Client client = new Client() {
        @Override
        public void report(CatRecord record) {
            LogHelper.info(TAG, "report ", record);
        }

        @Override
        public void report(String host, List<String> addresses) {
            LogHelper.info(TAG, "dns ", host, addresses);
        }
    };

    private CatMonitor() {
    }

    private static final class InstanceHolder {
        private static final CatMonitor instance = new CatMonitor();
    }

    public static CatMonitor getInstance() {
        return InstanceHolder.instance;
    }

    public Client getClient() {
        return client;
    }

    /**
     * Takes the monitor's reports.
     */
    public interface Client {

        /**
         * Reports one network call.
         */
        void report(CatRecord record);

        /**
         * Reports the addresses the host resolved to.
         */
        void report(String host, List<String> addresses);
    }
}
