/*
 * Resolves the path of a "Camera" subdirectory under the app's cache directory at construction;
 * the directory itself is not created here.
 */
package com.sankuai.ng.business.common.mrn.ui.camera.utils;

import android.content.Context;

import java.io.File;

public class CameraCacheDir {
    private File dir = null;

    public CameraCacheDir(Context ctx) {
        initDir(ctx);
    }

    public void initDir(Context ctx) {
        this.dir = new File(ctx.getCacheDir() + "/Camera/");
    }

    public File getDir() {
        return this.dir;
    }
}
