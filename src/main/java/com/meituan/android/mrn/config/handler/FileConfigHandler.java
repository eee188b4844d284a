package com.meituan.android.mrn.config.handler;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.android.mrn.common.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Local config files, used in debug mode: each file holds one value as JSON text.
 */
public class FileConfigHandler {
    // The folder name is this build's choice; the tree does not state it.
    private static final String DIR_NAME = "mrn_local_config";

    /**
     * The value in the file named fileName, or null when there is no such file or it holds no JSON.
     */
    public JsonElement read(String fileName) {
        Context context = AppContext.getContext();
        if (context == null || fileName == null) {
            return null;
        }
        File file = new File(new File(context.getFilesDir(), DIR_NAME), fileName);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new JsonParser().parse(reader);
        } catch (Exception e) {
            return null;
        }
    }
}
