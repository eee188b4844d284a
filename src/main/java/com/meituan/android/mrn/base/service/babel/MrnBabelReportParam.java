package com.meituan.android.mrn.base.service.babel;

import com.facebook.react.bridge.ReactContext;

import java.util.HashMap;
import java.util.Map;

/**
 * One report for mrn.babel.report: its Babel tag, channel, the options it carries, the switch (a Horn key) that
 * must be on for it to go, and the MRN instance it comes from.
 *
 * @param <E> the type of the caller's extra data
 */
public class MrnBabelReportParam<E extends MrnBabelReportParamExtra> {
    public String hornKey;
    public String tag;
    public String channel;
    public Map<String, Object> options = new HashMap<>();
    public ReactContext instance;
    public E extra;

    public String getHornKey() {
        return hornKey;
    }

    public String getTag() {
        return tag;
    }

    public String getChannel() {
        return channel;
    }

    /** The report's options; empty when none are set. */
    public Map<String, Object> getOptions() {
        return options == null ? new HashMap<String, Object>() : options;
    }

    /** The React context of the MRN instance the report comes from; null when none. */
    public ReactContext getInstance() {
        return instance;
    }
}
