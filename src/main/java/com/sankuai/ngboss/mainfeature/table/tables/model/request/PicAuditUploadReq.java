/*
 * Wraps picture URLs for an upload-style request. build puts the list and a picture business type
 * into an AuditContent, puts a fixed request path into a BusinessInfo, and attaches both. Compared
 * with PicAuditQueryReq, the URLs and type sit one level deeper, inside AuditContent. AuditContent
 * also carries a user id and IP, which build leaves null. Both nested types override toString, so
 * the whole request prints field by field.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;

import java.util.List;

import unnamed.AppConfig;

@Keep
public class PicAuditUploadReq {
    AuditContent auditContent;
    BusinessInfo businessInfo;

    /**
     * As in PicAuditQueryReq.build, the list is kept by reference without a null check.
     */
    public static PicAuditUploadReq build(List<String> list) {
        PicAuditUploadReq req = new PicAuditUploadReq();
        AuditContent auditContent = new AuditContent();
        auditContent.setPicUrls(list);

        // Uses the same static flag as the query request, so both requests carry the same type for
        // a given flag value.
        auditContent.setPicBizType(AppConfig.skipPicBizType ? "" : "20782");

        // Order does not matter here, since neither nested object refers to the other.
        req.setAuditContent(auditContent);

        BusinessInfo businessInfo = new BusinessInfo();
        businessInfo.setUrl("/api/v1/pois/app-update-operation-info");
        req.setBusinessInfo(businessInfo);
        return req;
    }

    public AuditContent getAuditContent() {
        return auditContent;
    }

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setAuditContent(AuditContent auditContent) {
        this.auditContent = auditContent;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    /**
     * Prints businessInfo before auditContent, the reverse of the field order.
     */
    @Override
    public String toString() {
        return "PicAuditUploadReq{" +
                "businessInfo=" + businessInfo +
                ", auditContent=" + auditContent +
                '}';
    }

    //表示待处理图片信息。
    @Keep
    public static class AuditContent {
        /**
         * Package-private, so same-package code can set these directly, bypassing the setters.
         */
        String picBizType;
        /**
         * Boxed, so it prints as null when never set, as it is after build.
         */
        Long userId;
        String userIP;
        List<String> picUrls;

        public String getPicBizType() {
            return picBizType;
        }

        public List<String> getPicUrls() {
            return picUrls;
        }

        public String getUserIP() {
            return userIP;
        }

        public Long getUserId() {
            return userId;
        }

        public void setPicBizType(String picBizType) {
            this.picBizType = picBizType;
        }

        public void setPicUrls(List<String> picUrls) {
            this.picUrls = picUrls;
        }

        public void setUserIP(String userIP) {
            this.userIP = userIP;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // userIP is printed in quotes but picBizType is not, so the two String fields look
            // different in the output.
            return "AuditContent{" +
                    "picBizType=" + picBizType +
                    ", userId=" + userId +
                    ", userIP='" + userIP + '\'' +
                    ", picUrls=" + picUrls +
                    '}';
        }
    }

    /**
     * Same fields as PicAuditQueryReq.BusinessInfo in a different order, plus a toString that
     * quotes the two String fields.
     */
    @Keep
    public static class BusinessInfo {
        private Integer businessLine;
        private String octoAppkey;
        private Integer orgId;
        private String url;
        private Integer tenantId;

        public Integer getBusinessLine() {
            return businessLine;
        }

        public String getOctoAppkey() {
            return octoAppkey;
        }

        public Integer getOrgId() {
            return orgId;
        }

        public Integer getTenantId() {
            return tenantId;
        }

        public String getUrl() {
            return url;
        }

        public void setBusinessLine(Integer businessLine) {
            this.businessLine = businessLine;
        }

        public void setOctoAppkey(String octoAppkey) {
            this.octoAppkey = octoAppkey;
        }

        public void setOrgId(Integer orgId) {
            this.orgId = orgId;
        }

        public void setTenantId(Integer tenantId) {
            this.tenantId = tenantId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "BusinessInfo{" +
                    "businessLine=" + businessLine +
                    ", octoAppkey='" + octoAppkey + '\'' +
                    ", orgId=" + orgId +
                    ", url='" + url + '\'' +
                    ", tenantId=" + tenantId +
                    '}';
        }
    }
}
