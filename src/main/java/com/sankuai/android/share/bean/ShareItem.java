package com.sankuai.android.share.bean;

import android.graphics.drawable.Drawable;

/**
 * One entry of the share panel: its key, name, icon (a drawable, else a resource) and the bubble
 * text shown over it.
 */
public class ShareItem {
    private String key;
    private String name;
    private int iconRes;
    private Drawable iconDrawable;
    private String bubbleText;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public String getBubbleText() {
        return bubbleText;
    }

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
    }
}
