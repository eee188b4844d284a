/*
 * Describes an info card to load: an id list, type, category, extra, count, timestamp and remark.
 * The create factories put exactly one id in the list. copyFrom can then append another instance's
 * ids and overwrite every other field.
 */
package com.sankuai.xm.im.vcard;

import java.util.ArrayList;
import java.util.List;

public class VCardInfo {
    private List<Long> ids = new ArrayList<Long>();
    private int type;
    private short category;
    private String extra;
    private String remark;
    private int count;

    //时间戳，默认为0
    private long timestamp;

    /**
     * The shorter factories default extra to null, count to 0 and timestamp to 0.
     */
    public static VCardInfo create(long id, int type, short category, String extra, int count) {
        return create(id, type, category, extra, count, 0l);
    }

    public static VCardInfo create(long id, int type, short category) {
        return create(id, type, category, null, 0, 0l);
    }

    public static VCardInfo create(long id, int type, short category, String extra, int count, long timestamp) {
        VCardInfo vCardInfo = new VCardInfo();
        vCardInfo.ids.add(id);
        vCardInfo.type = type;
        vCardInfo.category = category;
        vCardInfo.extra = extra;
        vCardInfo.count = count;
        vCardInfo.timestamp = timestamp;
        return vCardInfo;
    }

    /**
     * Returns 0 for an empty list, so a real id of 0 looks the same as no id.
     */
    public long getFirstId() {
        return ids.isEmpty() ? 0l : ids.get(0);
    }

    public int getType() {
        return type;
    }

    public short getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Appends ids instead of replacing them, so a receiver made by create keeps its own id first
     * and getFirstId does not change. Every other field, remark included, is overwritten.
     */
    public VCardInfo copyFrom(VCardInfo entityInfo) {
        this.ids.addAll(entityInfo.ids);
        this.type = entityInfo.type;
        this.category = entityInfo.category;
        this.extra = entityInfo.extra;
        this.count = entityInfo.count;
        this.timestamp = entityInfo.timestamp;
        this.remark = entityInfo.remark;
        return this;
    }
}
