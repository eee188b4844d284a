package com.sankuai.ngboss.mainfeature.usercenter.message.model;

import com.sankuai.ng.common.push.setting.bean.NoticeEvent;
import com.sankuai.ng.common.push.setting.bean.NoticeSetting;

import java.util.List;

/**
 * A group of notice settings shown as a heading above its own settings: its event, whether it may
 * be switched, its switch status and its settings.
 */
public class SettingItemModel {

    private boolean changeable;

    private NoticeEvent event;

    private List<NoticeSetting> children;

    private int switchStatus;

    public boolean getChangeable() {
        return changeable;
    }

    public void setChangeable(boolean changeable) {
        this.changeable = changeable;
    }

    public NoticeEvent getEvent() {
        return event;
    }

    public void setEvent(NoticeEvent event) {
        this.event = event;
    }

    public List<NoticeSetting> getChildren() {
        return children;
    }

    public void setChildren(List<NoticeSetting> children) {
        this.children = children;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
