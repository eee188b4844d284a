package com.sankuai.ng.common.network.convert;

import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.retrofit2.Converter;

/**
 * Base of the module's converters: whether the converter writes the data it converts to the HTTP
 * log.
 */
public abstract class BaseConverter {
    private final boolean logEnabled;

    protected BaseConverter(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /**
     * Whether this converter logs the data it converts.
     */
    protected boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Whether the response data goes to the log: this converter logs and the printer is on.
     */
    protected boolean shouldLogResponse() {
        return logEnabled && HttpLogPrinter.isEnabled();
    }

    /**
     * A converter of response bodies.
     */
    public abstract static class ResponseConverter extends BaseConverter implements Converter {

        protected ResponseConverter(boolean logEnabled) {
            super(logEnabled);
        }
    }
}
