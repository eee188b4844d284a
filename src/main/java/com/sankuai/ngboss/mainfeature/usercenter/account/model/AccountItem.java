package com.sankuai.ngboss.mainfeature.usercenter.account.model;

/**
 * One row of the user center list: its title, icon and an optional content text shown beside
 * the title.
 */
public class AccountItem {

    private String title;
    private int iconResId;
    private String content;

    public AccountItem() {
    }

    public AccountItem(String title, int iconResId, String content) {
        this.title = title;
        this.iconResId = iconResId;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
