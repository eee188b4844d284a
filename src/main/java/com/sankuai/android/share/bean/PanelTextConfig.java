package com.sankuai.android.share.bean;

/**
 * The texts of the share panel: its kind (1 shows the text block), title, description, content,
 * whether the content may be copied and the toast shown when it is.
 */
public class PanelTextConfig {
    private int panelType;
    private String title;
    private String description;
    private String content;
    private boolean copyEnabled;
    private String copyToast;

    public int getPanelType() {
        return panelType;
    }

    public void setPanelType(int panelType) {
        this.panelType = panelType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCopyEnabled() {
        return copyEnabled;
    }

    public void setCopyEnabled(boolean copyEnabled) {
        this.copyEnabled = copyEnabled;
    }

    public String getCopyToast() {
        return copyToast;
    }

    public void setCopyToast(String copyToast) {
        this.copyToast = copyToast;
    }
}
