package com.sankuai.ng.common.push.setting.bean;

/**
 * One kind of notice the push service can send: its type id, its name and description, its level
 * in the settings tree (1 at the top) and the setting type of its group.
 */
public class NoticeEvent {

    private int id;

    private String title;

    private String desc;

    private int level;

    private int settingType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getLevel() {
        return level;
    }

    public int getSettingType() {
        return settingType;
    }
}
