/*
 * Mutable data holder for one entry of a select button. It has a string key, four CharSequence
 * text fields, and flags for selectable, checked and visible state, plus an order value and a
 * full-span flag. Callers change it only through plain getters and setters, which store values
 * without checks.
 */
package com.sankuai.ng.ui.selectbtn;

public class SelectItem {

    private String key;
    /**
     * CharSequence lets these texts carry styled spans as well as plain strings.
     */
    private CharSequence title;
    private CharSequence subtitle;
    private CharSequence hint;
    private CharSequence description;
    /**
     * A new item starts selectable and visible, with checked false.
     */
    private boolean selectable = true;
    private boolean checked;
    private boolean visible = true;


    private int order;

    /**
     * 粗布局当前行，占满一行
     */
    private boolean fullSpan;

    public CharSequence getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getHint() {
        return hint;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setSubtitle(CharSequence subTitle) {
        this.subtitle = subTitle;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Stores the flag only and does not consult selectable, so callers must enforce that rule
     * themselves.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isFullSpan() {
        return fullSpan;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }
}
