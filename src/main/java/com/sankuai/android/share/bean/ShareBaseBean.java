package com.sankuai.android.share.bean;

/**
 * What one share carries: title, text, link and image, the mini-program path it opens (with its
 * app id and type), the poster settings, and the ids the share is tracked by.
 */
public class ShareBaseBean {
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private String extra;
    private String path;
    private String pathAppId;
    private int miniProgramType;
    private MiniProgramBaseBean miniProgramBaseBean;
    private String shareId;
    private String shareType;
    private PosterConfig posterConfig;

    public ShareBaseBean(String title, String content) {
        this(title, content, null, null, null);
    }

    public ShareBaseBean(String title, String content, String url) {
        this(title, content, url, null, null);
    }

    public ShareBaseBean(String title, String content, String url, String imageUrl) {
        this(title, content, url, imageUrl, null);
    }

    /**
     * Makes a share of the given title, text, link and image; extra is the caller's extra
     * parameters as JSON text.
     */
    public ShareBaseBean(String title, String content, String url, String imageUrl, String extra) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The mini-program page the share opens, or null when it opens no mini-program.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The id of the mini-program that getPath() belongs to.
     */
    public String getPathAppId() {
        return pathAppId;
    }

    public void setPathAppId(String pathAppId) {
        this.pathAppId = pathAppId;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public MiniProgramBaseBean getMiniProgramBaseBean() {
        return miniProgramBaseBean;
    }

    public void setMiniProgramBaseBean(MiniProgramBaseBean miniProgramBaseBean) {
        this.miniProgramBaseBean = miniProgramBaseBean;
    }

    /**
     * The id this share is tracked by (added to links as lch=appshare_ID).
     */
    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * The kind of share, such as "gift" or "vote", or null.
     */
    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public PosterConfig getPosterConfig() {
        return posterConfig;
    }

    public void setPosterConfig(PosterConfig posterConfig) {
        this.posterConfig = posterConfig;
    }
}
