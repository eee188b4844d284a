/*
 * Plain settings passed to a media previewer.
 */
package com.sankuai.xm.integration.mediapreviewer;

public class PreviewOptions {
    public String title;
    public String subtitle;
    /**
     * Starts at -1 and keeps that value unless setIndex is called.
     */
    public int index = -1;
}
