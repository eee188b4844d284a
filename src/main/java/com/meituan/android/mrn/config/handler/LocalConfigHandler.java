package com.meituan.android.mrn.config.handler;

import com.google.gson.JsonElement;
import com.meituan.android.mrn.utils.config.ConfigSource;

/**
 * The value in one local config file.
 */
public class LocalConfigHandler implements ConfigSource {
    private final FileConfigHandler handler;
    private final String fileName;

    public LocalConfigHandler(FileConfigHandler handler, String fileName) {
        this.handler = handler;
        this.fileName = fileName;
    }

    @Override
    public JsonElement getValue() {
        return handler.read(fileName);
    }

    /**
     * Local files are only read here.
     */
    @Override
    public void putValue(JsonElement value) {
    }
}
