/*
 * Implements CommandMonitorService with empty bodies, so callers can report without checks: every
 * report, flush and lookup call is accepted and discarded, and nothing is kept between calls.
 */
package com.dianping.nvnetwork;

import java.util.HashMap;

import unnamed.CommandMonitorService;

/**
 * A Reporter that accept all request but don't do anything.
 */
class NoopReporter implements CommandMonitorService {

    /**
     * Nothing is ever buffered, so there is nothing to flush.
     */
    @Override
    public void flush() {}

    @Override
    public String getCommand(String networkType) {
        // Every network type gets null, so any caller using this result must cope with a missing
        // command.
        return null;
    }

    /**
     * This pv variant and each overload below ignore all their arguments; they only match the
     * interface's signatures.
     */
    @Override
    public void pv(long timeStamp, String reportPageName, int appId, int actionId, int categoryId,
            int typeId, int valueInt, int seqInt) {
    }

    @Override
    public void pv3(long timeStamp, String reportPageName, int appId, int actionId, int categoryId,
            int typeId, int valueInt, int seqInt, String extendProps) {
    }

    @Override
    public void pv3(long timeStamp, String reportPageName, int appId, int actionId, int categoryId,
            int typeId, int valueInt, int seqInt, String extendProps, int legFlag) {
    }

    @Override
    public void pv4(long timeStamp, String reportPageName, int appId, int actionId, int categoryId, int typeId,
            int valueInt, int seqInt, String extendProps, String staticString) {
    }

    @Override
    public void pv4(long timeStamp, String reportPageName, int appId, int actionId, int categoryId, int typeId,
            int valueInt, int seqInt, String extendProps, String staticString, int immediateUpload) {
    }

    /**
     * The handicap maps are neither read nor kept.
     */
    @Override
    public void pvCat(long timeStamp, String reportPageName, int appId, int actionId,
            int pageIndexInt, int pageCountInt, int valueInt, int categoryId, int typeId, String mac,
            String openUDID, int pageNum, String extendProps, String placementId, String modelId,
            HashMap<String, String> handicapMap, HashMap<String, String> handicap2Map, String viewType,
            String ironOpticonHint) {
    }
}
