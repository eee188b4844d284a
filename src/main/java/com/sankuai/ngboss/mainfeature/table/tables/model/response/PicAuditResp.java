/*
 * Holds the audit results for a list of images, each with a URL, an audit status and a content id,
 * and formats them as a single string for logging.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.response;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public  class PicAuditResp {
    /**
     * Package-private, so code in this package can set it directly as well as through the setter.
     */
    List<PicAuditResult> picAuditResults;

    @Override
    public String toString() {
        // A null list and an empty list print the same way, as picAuditResults=[].
        if (picAuditResults == null || picAuditResults.isEmpty()) {
            return "PicAuditResp{picAuditResults=[]}";
        }
        StringBuilder sb = new StringBuilder();
        // Items are joined by single spaces with no brackets and a trailing space, e.g. two
        // results give picAuditResults=PicAuditResult{...} PicAuditResult{...} followed by a
        // space.
        for (PicAuditResult item : picAuditResults) {
            sb.append(item).append(" ");
        }

        return "PicAuditResp{" +
                "picAuditResults=" + sb +
                '}';
    }

    public List<PicAuditResult> getPicAuditResults() {
        return picAuditResults;
    }

    public void setPicAuditResults(List<PicAuditResult> picAuditResults) {
        this.picAuditResults = picAuditResults;
    }

    @Keep
    public static class PicAuditResult {
        String url;
        Integer auditStatus;
        Long auditContentId;

        public Long getAuditContentId() {
            return auditContentId;
        }

        public Integer getAuditStatus() {
            return auditStatus;
        }

        public String getUrl() {
            return url;
        }

        public void setAuditContentId(Long auditContentId) {
            this.auditContentId = auditContentId;
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "PicAuditResult{" +
                    "url='" + url + '\'' +
                    ", auditStatus=" + auditStatus +
                    ", auditContentId=" + auditContentId +
                    '}';
        }
    }
}
