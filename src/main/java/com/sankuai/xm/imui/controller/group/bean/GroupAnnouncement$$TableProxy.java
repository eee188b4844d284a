/*
 * Maps GroupAnnouncement objects to and from the group_announcement table for the tinyorm layer.
 * create describes the columns and their type codes and marks gid as a non-auto-increment key.
 * insert writes all eight columns, query reads whichever of them the cursor holds, update writes a
 * chosen subset of the non-key columns, and where matches a row by gid. Some column names differ
 * from bean names: gaid holds the announcement id, and ed_uid and ed_time hold the editor uid and
 * time. The same names must therefore stay in step across all five methods.
 */
package com.sankuai.xm.imui.controller.group.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.sankuai.xm.base.tinyorm.TableProxy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.BeanDefinition;
import unnamed.Property;

public class GroupAnnouncement$$TableProxy implements TableProxy<GroupAnnouncement> {

    /**
     * Returns false for a null column or for a null or empty set, so an empty includes array
     * selects no columns.
     */
    private boolean contains(String column, Set<String> includes) {
        if (column == null || includes == null || includes.size() <= 0) {
            return false;
        }
        return includes.contains(column);
    }

    @Override
    public BeanDefinition create(GroupAnnouncement instance) {
        if (instance == null) return null;

        // The table name and bean class identify the mapping; the number passed with each Property
        // is its column type code.
        BeanDefinition bd = new BeanDefinition("group_announcement", instance.getClass());

        Property p_gid = new Property("gid", 5);
        // Only gid gets a key config, and only gid is registered through addProperty as well as
        // putProperty.
        Property.KeyConfig gidConfig = new Property.KeyConfig();
        gidConfig.setAutoIncrement(false);
        p_gid.setKeyConfig(gidConfig);
        bd.addProperty(p_gid);
        bd.putProperty("gid", p_gid);

        Property p_gaid = new Property("gaid", 5);
        bd.putProperty("gaid", p_gaid);

        Property p_content = new Property("content", 1);
        bd.putProperty("content", p_content);

        Property p_editor = new Property("editor", 1);
        bd.putProperty("editor", p_editor);

        Property p_editorUid = new Property("ed_uid", 5);
        bd.putProperty("ed_uid", p_editorUid);

        Property p_editorTime = new Property("ed_time", 5);
        bd.putProperty("ed_time", p_editorTime);

        Property p_read = new Property("read", 7);
        bd.putProperty("read", p_read);

        Property p_unreadCount = new Property("unreadCount", 6);
        bd.putProperty("unreadCount", p_unreadCount);

        return bd;
    }

    @Override
    public ContentValues insert(GroupAnnouncement instance) {
        if (instance == null) return null;

        ContentValues cv = new ContentValues();

        // Each getter's value is stored under its column name. gid is written here but never by
        // update.
        cv.put("gid", instance.getGid());
        cv.put("gaid", instance.getAnnouncementId());
        cv.put("content", instance.getContent());
        cv.put("editor", instance.getEditor());
        cv.put("ed_uid", instance.getEditorUid());
        cv.put("ed_time", instance.getEditorTime());
        cv.put("read", instance.getRead());
        cv.put("unreadCount", instance.getUnreadCount());

        return cv;
    }

    @Override
    public GroupAnnouncement query(Cursor from) {
        if (from == null) return null;

        GroupAnnouncement instance = new GroupAnnouncement();

        int index = 0;

        // getColumnIndex gives -1 for a column the cursor lacks, so partial projections work and
        // skipped fields keep their defaults.
        index = from.getColumnIndex("gid");
        if (index != -1) instance.setGid(from.getLong(index));

        index = from.getColumnIndex("gaid");
        if (index != -1) instance.setAnnouncementId(from.getLong(index));

        index = from.getColumnIndex("content");
        if (index != -1) instance.setContent(from.getString(index));

        index = from.getColumnIndex("editor");
        if (index != -1) instance.setEditor(from.getString(index));

        index = from.getColumnIndex("ed_uid");
        if (index != -1) instance.setEditorUid(from.getLong(index));

        index = from.getColumnIndex("ed_time");
        if (index != -1) instance.setEditorTime(from.getLong(index));

        index = from.getColumnIndex("read");
        // read is stored and read back as a short, unlike the long and int columns around it.
        if (index != -1) instance.setRead(from.getShort(index));

        index = from.getColumnIndex("unreadCount");
        if (index != -1) instance.setUnreadCount(from.getInt(index));

        return instance;
    }

    @Override
    public ContentValues update(GroupAnnouncement instance, String[] includes) {
        if (instance == null) return null;

        // When includes is null, update writes every non-key column; otherwise it writes only the
        // named ones. For example, {"content", "read"} yields just those two values, an empty
        // array yields empty ContentValues, and unknown names are ignored. gid is never written,
        // so the key stays fixed.
        Set<String> columnSet = new HashSet<String>();
        if (includes != null) {
            columnSet.addAll(Arrays.asList(includes));
        }

        ContentValues cv = new ContentValues();

        if (includes == null || contains("gaid", columnSet)) {
            cv.put("gaid", instance.getAnnouncementId());
        }

        if (includes == null || contains("content", columnSet)) {
            cv.put("content", instance.getContent());
        }

        if (includes == null || contains("editor", columnSet)) {
            cv.put("editor", instance.getEditor());
        }

        if (includes == null || contains("ed_uid", columnSet)) {
            cv.put("ed_uid", instance.getEditorUid());
        }

        if (includes == null || contains("ed_time", columnSet)) {
            cv.put("ed_time", instance.getEditorTime());
        }

        if (includes == null || contains("read", columnSet)) {
            cv.put("read", instance.getRead());
        }

        if (includes == null || contains("unreadCount", columnSet)) {
            cv.put("unreadCount", instance.getUnreadCount());
        }

        return cv;
    }

    @Override
    public String where(GroupAnnouncement instance) {
        // Only the key column gid forms the clause; gid 42, for example, starts it as gid=42.
        // instance must be non-null here, since it is dereferenced without a check.
        StringBuilder sb = new StringBuilder();

        sb.append("gid=" + instance.getGid());
        sb.append(" AND ");

        if (sb.toString().endsWith(" AND ")) {
            sb.delete(sb.lastIndexOf(" AND "), sb.length() - 1);
        }

        return sb.toString();
    }
}
