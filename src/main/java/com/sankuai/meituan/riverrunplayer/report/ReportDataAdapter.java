/*
 * Adapts a ReportDataProvider to the QosReporter interface. The stream id, player version, network
 * type and device id are read from the provider on every call, while the soft-decode flag comes
 * from the shared RiverRunPlayerEngine config.
 */
package com.sankuai.meituan.riverrunplayer.report;

import com.sankuai.meituan.mtliveqos.common.QosReporter;
import com.sankuai.meituan.riverrunplayer.PlayerConfig;
import com.sankuai.meituan.riverrunplayer.RiverRunPlayerEngine;

public class ReportDataAdapter implements QosReporter {

    ReportDataProvider source;

    public ReportDataAdapter(ReportDataProvider source) {
        // The source is not null-checked, so a null provider makes every forwarding getter throw
        // NullPointerException.
        this.source = source;
    }

    @Override
    public String getStreamId() {
        return source.getStreamId();
    }

    @Override
    public String getPlayerVersion() {
        return source.getPlayerVersion();
    }

    @Override
    public int getNetworkType() {
        return source.getNetworkType();
    }

    @Override
    public String getDeviceId() {
        return source.getDeviceId();
    }

    @Override
    public boolean isSoftDecode() {
        PlayerConfig playerConfig = RiverRunPlayerEngine.getInstance().getConfig();
        // Returns false rather than throwing when the engine has no config yet.
        return playerConfig != null && playerConfig.getSoftDecode();
    }
}
