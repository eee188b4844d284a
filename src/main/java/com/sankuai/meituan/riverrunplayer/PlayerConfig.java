/*
 * Holds player options built through a Builder that mutates a single PlayerConfig, so build()
 * returns that same object and later Builder calls still change it.
 */
package com.sankuai.meituan.riverrunplayer;

import com.sankuai.meituan.mtliveqos.QosManager;
import com.sankuai.meituan.riverrunplayer.report.ReportDataAdapter;
import com.sankuai.meituan.riverrunplayer.report.ReportDataProvider;

public class PlayerConfig {
    private boolean softDecode;
    private ReportDataProvider reportListener;

    /**
     * true/false - 默认软解码/硬解码
     */
    public boolean getSoftDecode() {
        return this.softDecode;
    }

    public static class Builder {
        private PlayerConfig config;

        public Builder() {
            config = new PlayerConfig();
        }

        /**
         * @param value true/false-默认软解码/硬解码
         */
        public Builder setSoftDecode(boolean value) {
            config.softDecode = value;
            return this;
        }

        public Builder setReportListener(ReportDataProvider reportDataProvider) {
            // Registers the reporter with QosManager at once, as a global side effect, before
            // build() and whether or not the config is used.
            QosManager.setReporter(new ReportDataAdapter(reportDataProvider));
            config.reportListener = reportDataProvider;
            return this;

        }

        public PlayerConfig build() {
            return config;
        }
    }
}
