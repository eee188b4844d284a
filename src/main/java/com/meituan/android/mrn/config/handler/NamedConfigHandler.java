package com.meituan.android.mrn.config.handler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.mrn.utils.config.ConfigSource;

/**
 * One field of a remote config: the member fileName of the config under hornKey.
 */
public class NamedConfigHandler implements ConfigSource {
    private final HornConfigHandler handler;
    private final String hornKey;
    private final String fileName;

    public NamedConfigHandler(HornConfigHandler handler, String hornKey, String fileName) {
        this.handler = handler;
        this.hornKey = hornKey;
        this.fileName = fileName;
    }

    @Override
    public JsonElement getValue() {
        JsonObject config = handler.getConfig(hornKey);
        return config == null ? null : config.get(fileName);
    }

    /**
     * Remote values are only read here.
     */
    @Override
    public void putValue(JsonElement value) {
    }
}
