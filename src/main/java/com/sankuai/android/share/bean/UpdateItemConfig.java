package com.sankuai.android.share.bean;

/**
 * A share channel that the server adds to the panel (for example "poster"): its title and icon.
 */
public class UpdateItemConfig {
    private String title;
    private String iconUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
