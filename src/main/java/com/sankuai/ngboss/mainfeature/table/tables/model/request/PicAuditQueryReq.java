/*
 * Wraps a list of picture URLs together with a picture business type and a BusinessInfo block.
 * build is the usual entry point. It stores the list, creates a BusinessInfo that holds only a
 * fixed request path, and picks the business type from a static config flag. The other
 * BusinessInfo fields stay null unless set afterwards.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;

import java.util.List;

import unnamed.AppConfig;

@Keep
public class PicAuditQueryReq {
    /**
     * Package-private fields, so code in this package can read and write them without the
     * accessors.
     */
    BusinessInfo businessInfo;
    String picBizType;
    List<String> picUrls;

    /**
     * The list is stored by reference, not copied, so later changes by the caller show up in the
     * request. A null list is stored as null.
     */
    public static PicAuditQueryReq build(List<String> list) {
        PicAuditQueryReq req = new PicAuditQueryReq();
        req.setPicUrls(list);
        BusinessInfo businessInfo = new BusinessInfo();
        businessInfo.setUrl("/api/v1/pois/app-update-operation-info");

        // The static flag chooses between an empty string and a fixed code. Every request built
        // afterwards follows the flag's value at the time build runs.
        req.setPicBizType(AppConfig.skipPicBizType ? "" : "20782");
        req.setBusinessInfo(businessInfo);
        return req;
    }

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public String getPicBizType() {
        return picBizType;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public void setPicBizType(String picBizType) {
        this.picBizType = picBizType;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    @Override
    public String toString() {
        // The list and BusinessInfo print through their own toString. This BusinessInfo has no
        // toString override, so it prints as its class name and hash.
        return "PicAuditQueryReq{" +
                "picBizType='" + picBizType + '\'' +
                ", picUrls=" + picUrls +
                ", businessInfo=" + businessInfo +
                '}';
    }

    /**
     * Same fields as PicAuditUploadReq.BusinessInfo, but a separate class, so the two types are
     * not interchangeable.
     */
    @Keep
    public static class BusinessInfo {
        private Integer businessLine;
        private String octoAppkey;
        private Integer orgId;
        private Integer tenantId;
        private String url;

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
    }
}
