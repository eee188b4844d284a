// Stand-in for the KNB/Titans web container's TitansUIManager (not served here): the look a page
// asks of the container (back icon, progress bar drawable, default title bar).
package com.dianping.titans.ui;

import android.view.View;

/**
 * Holds the container's UI settings; KNBWebCompat reads them when it builds its view.
 */
public class TitansUIManager {
    private int backIconId;
    private int customBackIconId;
    private int progressDrawableResId;
    private int maskLayoutResId;
    private View defaultTitleBar;

    /** Sets the drawable of the title bar's back button. */
    public void setBackIconId(int backIconId) {
        this.backIconId = backIconId;
    }

    /** Sets the back drawable used when a page sets its own title bar buttons. */
    public void setCustomBackIconId(int customBackIconId) {
        this.customBackIconId = customBackIconId;
    }

    /** Sets the drawable of the page-load progress bar. */
    public void setProgressDrawableResId(int progressDrawableResId) {
        this.progressDrawableResId = progressDrawableResId;
    }

    /** Sets the layout that covers the page while it loads. */
    public void setMaskLayoutResId(int maskLayoutResId) {
        this.maskLayoutResId = maskLayoutResId;
    }

    /** Returns the layout that covers the page while it loads, 0 when none was set. */
    public int getMaskLayoutResId() {
        return maskLayoutResId;
    }

    /** Sets the bar the container shows above the page; it fills it with a back button and the title. */
    public void setDefaultTitleBar(View defaultTitleBar) {
        this.defaultTitleBar = defaultTitleBar;
    }

    /** Returns the back button drawable, 0 when none was set. */
    public int getBackIconId() {
        return backIconId != 0 ? backIconId : customBackIconId;
    }

    /** Returns the progress drawable, 0 when none was set. */
    public int getProgressDrawableResId() {
        return progressDrawableResId;
    }

    /** Returns the default title bar, or null. */
    public View getDefaultTitleBar() {
        return defaultTitleBar;
    }
}
