/*
 * Holds the original and thumbnail width and height of an image as strings read from a JSON
 * object, and keeps that object so it can be written back out unchanged.
 */
package unnamed;

import org.json.JSONObject;

public class ImageSizeInfo {

    public String primaryWidth; // 原图宽度
    public String primaryHeight; // 原图高度
    public String thumbWidth; // 缩略图宽度
    public String thumbHeight; // 缩略图高度

    /**
     * Stays null until parseJson gets a non-null object, so toJsonString returns null before then.
     */
    private JSONObject json;

    /**
     * 获取json数据
     */
    public String toJsonString() {
        return json == null ? null : json.toString();
    }

    /**
     * 解析json数据
     *
     * {
     *     "primaryW":"xxx",
     *     "primaryH":"xxx",
     *     "thumbW":"xxx",
     *     "thumbH":"xxx"
     * }
     */
    void parseJson(JSONObject json) {
        // A null input leaves both the earlier values and the stored object as they were.
        if (json == null) {
            AppLogger4.logDebug(ImageSizeInfo.class, "parse:: json is null");
            return;
        }
        this.json = json;
        // optString returns an empty string for a missing key, so absent sizes come out as ""
        // rather than null.
        primaryWidth = json.optString("primaryW");
        primaryHeight = json.optString("primaryH");
        thumbWidth = json.optString("thumbW");
        thumbHeight = json.optString("thumbH");
    }
}
