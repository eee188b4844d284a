package com.meituan.epassport.manage.customer.model;

/**
 * One choice of the customer bottom sheet: its key, its text and whether it is chosen.
 */
public class CustomerBottomInfo {

    private String id;
    private String title;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
