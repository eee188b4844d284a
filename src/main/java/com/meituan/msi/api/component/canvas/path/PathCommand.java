package com.meituan.msi.api.component.canvas.path;

import android.graphics.Path;

/**
 * One path step of a canvas, registered in PathBuilder under its name.
 */
public interface PathCommand {
    /**
     * Applies the step to path with its numeric arguments; false when they do not fit.
     */
    boolean execute(Path path, double[] param);

    /**
     * The method name the step is registered under.
     */
    String getName();
}
