/*
 * Statistics record for white-screen checks, built through its four factories, each of which sets
 * the inherited code and type. The white verdict has its own type and code, while start, not-white
 * and unknown share a second type with distinct codes. The public metric fields are filled by the
 * logger and serialized under the names shown.
 */
package com.sankuai.titans.adapter.base.observers.white;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

public class TitansScreenException extends BaseInfo {

    private static final String TYPE_SCREEN_EXCEPTION = "WebWhiteScreenException";
    /**
     * isWhiteScreen matches on this code alone.
     */
    private static final String CODE_WHITE_SCREEN = "12390";

    public static TitansScreenException createWhite() {
        TitansScreenException exception = new TitansScreenException();
        exception.code = CODE_WHITE_SCREEN;
        exception.type = TYPE_SCREEN_EXCEPTION;
        return exception;
    }

    public boolean isWhiteScreen() {
        // Only createWhite sets this code, and reporting uses this check to choose the
        // white-screen channel.
        return code.equals(CODE_WHITE_SCREEN);
    }


    private static final String TYPE_SCREEN_BUSINESS = "WebWhiteScreen";
    private static final String CODE_START = "32100";
    private static final String CODE_NOT_WHITE_SCREEN = "32101";
    private static final String CODE_UNKNOWN_WHITE_SCREEN = "32102";

    /**
     * Each metric is a string copied as text from the checker's report tags; with Gson set to
     * require Expose, only annotated fields like these are serialized.
     */
    @Expose
    @SerializedName("timerInterval")
    public String timerInterval;

    @Expose
    @SerializedName("idleWaitingTime")
    public String idleWaitingTime;

    @Expose
    @SerializedName("whiteRatio")
    public String whiteRatio;

    @Expose
    @SerializedName("screenShotDuration")
    public String screenShotDuration;

    @Expose
    @SerializedName("shouldScreenshotCost")
    public String shouldScreenshotCost;

    @Expose
    @SerializedName("imageAnalyseDuration")
    public String imageAnalyseDuration;

    @Expose
    @SerializedName("reasonForEnding")
    public String reasonForEnding;

    @Expose
    @SerializedName("detectionDuration")
    public String detectionDuration;

    /**
     * This field is primitive, so it defaults to false; the logger also sets false when the tag is
     * absent.
     */
    @Expose
    @SerializedName("snapshotScreen")
    public boolean snapshotScreen;

    @Expose
    @SerializedName("whiteCount")
    public String whiteCount;

    @Expose
    @SerializedName("totalCount")
    public String totalCount;


    public static TitansScreenException createStart() {
        TitansScreenException exception = new TitansScreenException();
        exception.code = CODE_START;
        exception.type = TYPE_SCREEN_BUSINESS;
        return exception;
    }

    public static TitansScreenException createNotWhite() {
        TitansScreenException exception = new TitansScreenException();
        exception.code = CODE_NOT_WHITE_SCREEN;
        exception.type = TYPE_SCREEN_BUSINESS;

        return exception;
    }

    public static TitansScreenException createUnknownWhite() {
        TitansScreenException exception = new TitansScreenException();
        exception.code = CODE_UNKNOWN_WHITE_SCREEN;
        exception.type = TYPE_SCREEN_BUSINESS;

        return exception;
    }
}
