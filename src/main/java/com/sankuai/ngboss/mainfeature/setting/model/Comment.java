/*
 * Holds an operation remark made of a setting type, a setting name and a list of remark lines.
 * Equality covers all three fields, and it has no behaviour beyond getters, setters, equality and
 * a readable string form.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 操作备注
 **/
@Keep
public class Comment {
    /**
     * 设置类型
     */
    private String type;
    /**
     * 设置项名称
     */
    private String name;
    /**
     * 备注内容
     */
    private List<String> comments;

    /**
     * Two instances are equal only when type, name and comments each match, with two nulls
     * counting as a match. The comments lists are compared with List.equals, so the order of the
     * lines matters.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Comment)) return false;
        final Comment other = (Comment) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$type = this.type;
        final Object other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$name = this.name;
        final Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$comments = this.comments;
        final Object other$comments = other.comments;
        if (this$comments == null ? other$comments != null : !this$comments.equals(other$comments)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the three fields in order with multiplier 59, using 43 for null; with all fields
        // null the result is ((1*59+43)*59+43)*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $type = this.type;
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $name = this.name;
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $comments = this.comments;
        result = result * PRIME + ($comments == null ? 43 : $comments.hashCode());
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Comment;
    }

    public List<String> getComments() {
        return this.comments;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public void setComments(List<String> comments) {
        this.comments = comments;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Comment(type=" + this.type + ", name=" + this.name + ", comments=" + this.comments + ")";
    }
}
