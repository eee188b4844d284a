package com.sankuai.ngboss.mainfeature.main.model;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

/**
 * One report the account may open: its name (the menu path, parts separated by backslashes) and
 * the permission code that asks the server for the report's allowed time range.
 */
@Keep
public class ReportVO {

    private String name;
    private int permissionCode;

    @NonNull
    @Override
    public String toString() {
        return "ReportVO{ name:" + name + ", permissionCode:" + permissionCode + "}";
    }

    public String getName() {
        return name;
    }

    public int getPermissionCode() {
        return permissionCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermissionCode(int permissionCode) {
        this.permissionCode = permissionCode;
    }
}
