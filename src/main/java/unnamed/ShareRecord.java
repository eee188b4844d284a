/*
 * Holds the details of one share operation, all set once in the constructor and exposed only
 * through getters. When the record is built, the raw source code is also translated into a
 * readable Chinese label, stored as sourceName. The two HashMaps are stored as passed, so the
 * caller and the record share the same map objects.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * @function 分享操作信息存储类
 */

public class ShareRecord {

    private String bgName;
    private String cid;
    private String mainTitle;// 主标题
    private String buName;
    private String source;// 来源
    private String sourceName;// source 对应中文
    private String imageUrl;// 分享内容图片
    private int count;//每次分享的数量
    private String appShare;
    private HashMap<String, String> trackParams;
    private HashMap<String, String> reportParams;


    public ShareRecord(String bgName, String cid, String mainTitle, String buName, String source, String imageUrl, int count, String appShare,
                       HashMap<String, String> trackParams, HashMap<String, String> reportParams) {
        this.bgName = bgName;
        this.cid = cid;
        this.mainTitle = mainTitle;
        this.buName = buName;
        this.source = source;
        this.imageUrl = imageUrl;
        this.count = count;
        this.appShare = appShare;
        this.trackParams = trackParams;
        this.reportParams = reportParams;
        // Derived from the source argument alone, so it matches source for the life of the record.
        this.sourceName = translateSource(source);
    }

    private String translateSource(String source) {
        // A null or empty source gives an empty label. Known codes map to labels: "poll" becomes
        // 轮询, while "push" and "sharkpush" map to themselves. Any unlisted value, such as
        // "manual", is returned unchanged.
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        if (source.equals("batch_poll")) {
            return "轮询(批量)";
        } else if (source.equals("poll")) {
            return "轮询";
        } else if (source.equals("batch_coldstartup")) {
            return "冷启（批量）";
        } else if (source.equals("coldstartup")) {
            return "冷启";
        } else if (source.equals("push")) {
            return "push";
        } else if (source.equals("sharkpush")) {
            return "sharkpush";
        } else {
            return source;
        }
    }

    public int getCount() {
        return count;
    }

    public String getCid() {
        return cid;
    }

    public String getBuName() {
        return buName;
    }

    public String getBgName() {
        return bgName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public HashMap<String, String> getTrackParams() {
        return trackParams;
    }

    public HashMap<String, String> getReportParams() {
        return reportParams;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAppShare() {
        return appShare;
    }
}
