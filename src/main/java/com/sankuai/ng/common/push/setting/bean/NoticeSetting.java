package com.sankuai.ng.common.push.setting.bean;

import java.util.List;

/**
 * A node of the store's notice settings tree: its notice event, whether the user may switch it,
 * its switch status (1 on, 0 off), a tip shown above its children and the children themselves.
 */
public class NoticeSetting {

    public static final int SWITCH_ON = 1;

    public static final int SWITCH_OFF = 0;

    private NoticeEvent event;

    private boolean changeable;

    private int switchStatus;

    private String tip;

    private List<NoticeSetting> children;

    public NoticeEvent getEvent() {
        return event;
    }

    public boolean getChangeable() {
        return changeable;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getTip() {
        return tip;
    }

    public List<NoticeSetting> getChildren() {
        return children;
    }

    public void setChildren(List<NoticeSetting> children) {
        this.children = children;
    }
}
