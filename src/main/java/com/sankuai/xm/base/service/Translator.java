package com.sankuai.xm.base.service;

import com.sankuai.xm.base.callback.Callback;

/**
 * Provides translated strings.
 */
public interface Translator {
    /**
     * @param id The string id.
     * @return The translated string.
     */
    String translate(String id);

    /**
     * @param callback Return callback.
     */
    void fetch(Callback<String> callback);

    /**
     * @param callback The callback to cancel.
     */
    void cancelFetch(Callback<String> callback);
}
