/*
 * Pairs a page id with its normalized path. A blank path becomes "path_not_found", so two
 * path-less pages with the same id are equal. equals and hashCode both use id and path, so
 * instances work as map or set keys.
 */
package com.meituan.mmp.lib.trace;

import android.text.TextUtils;

import com.meituan.mmp.lib.config.AppConfig;

import java.util.Objects;

public class PageIdentity {
    private String id;
    private String path;

    PageIdentity(String page_id, String page_path) {
        this.id = page_id;
        this.path = AppConfig.normalizePagePath(page_path);
        if (TextUtils.isEmpty(this.path)) {
            this.path = "path_not_found";
        }
    }

    @Override
    public String toString() {
        return "id=" + id + ",path=" + path + "\\n";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PageIdentity that = (PageIdentity) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, id);
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return id;
    }
}
