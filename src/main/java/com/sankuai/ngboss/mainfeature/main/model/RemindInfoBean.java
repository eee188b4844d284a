/*
 * Plain data holder for a reminder: text content, a flag and a type, a link, a picture path, file
 * paths and a free-form extension map. Each has a getter and a setter with no checks.
 */
package com.sankuai.ngboss.mainfeature.main.model;

import android.support.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class RemindInfoBean {

    private String content;
    /**
     * Values are typed Object, so readers must check and cast each entry themselves.
     */
    private Map<String, Object> extendData;
    private List<String> filePaths;
    private String picturePath;
    /**
     * Primitive fields default to false and 0 when never set, unlike the object fields, which stay
     * null.
     */
    private boolean remind;
    private int remindType;
    private String url;

    public String getContent() {
        return content;
    }

    public Map<String, Object> getExtendData() {
        return extendData;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public int getRemindType() {
        return remindType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtendData(Map<String, Object> extendData) {
        this.extendData = extendData;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getFilePaths.
     */
    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
