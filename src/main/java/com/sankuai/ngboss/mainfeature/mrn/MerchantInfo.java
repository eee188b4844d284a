/*
 * Nullable bean describing a merchant: organization and root organization ids and types, POI id
 * and name, tenant id, merchant number, user name and creation time. Every field is a String or a
 * boxed type, so a value that is never supplied stays null instead of becoming 0 or false. Each
 * accessor only reads or writes its field. @Keep preserves the class and its members through code
 * shrinking.
 */
package com.sankuai.ngboss.mainfeature.mrn;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class MerchantInfo {
    /**
     * Creation time is kept as plain text, and nothing here parses or checks its format.
     */
    @Nullable
    private String createTime;
    /**
     * isPoi() returns this Boolean, which may be null, so unboxing it without a check throws a
     * NullPointerException.
     */
    @Nullable
    private Boolean isPoi;
    @Nullable
    private String merchantNo;
    /**
     * orgId and rootOrgId hold Integer values, while poiId and tenantId hold Long values.
     */
    @Nullable
    private Integer orgId;
    @Nullable
    private String orgOrPoiName;
    @Nullable
    private String orgType;
    /**
     * Unset ids stay null rather than 0, so callers can tell a missing id from a real zero.
     */
    @Nullable
    private Long poiId;
    @Nullable
    private Integer rootOrgId;
    @Nullable
    private Integer rootType;
    @Nullable
    private Long tenantId;
    @Nullable
    private String userName;

    @Nullable
    public final String getMerchantNo() {
        return this.merchantNo;
    }

    public final void setMerchantNo(@Nullable String merchantNo) {
        this.merchantNo = merchantNo;
    }

    @Nullable
    public final Integer getOrgId() {
        return this.orgId;
    }

    public final void setOrgId(@Nullable Integer orgId) {
        this.orgId = orgId;
    }

    @Nullable
    public final String getOrgType() {
        return this.orgType;
    }

    public final void setOrgType(@Nullable String orgType) {
        this.orgType = orgType;
    }

    @Nullable
    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    @Nullable
    public final Long getPoiId() {
        return this.poiId;
    }

    public final void setPoiId(@Nullable Long poiId) {
        this.poiId = poiId;
    }

    @Nullable
    public final Long getTenantId() {
        return this.tenantId;
    }

    public final void setTenantId(@Nullable Long tenantId) {
        this.tenantId = tenantId;
    }

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    @Nullable
    public final Integer getRootType() {
        return this.rootType;
    }

    public final void setRootType(@Nullable Integer rootType) {
        this.rootType = rootType;
    }

    @Nullable
    public final Integer getRootOrgId() {
        return this.rootOrgId;
    }

    public final void setRootOrgId(@Nullable Integer rootOrgId) {
        this.rootOrgId = rootOrgId;
    }

    @Nullable
    public final String getOrgOrPoiName() {
        return this.orgOrPoiName;
    }

    public final void setOrgOrPoiName(@Nullable String orgOrPoiName) {
        this.orgOrPoiName = orgOrPoiName;
    }

    @Nullable
    public final Boolean isPoi() {
        return this.isPoi;
    }

    public final void setPoi(@Nullable Boolean isPoi) {
        this.isPoi = isPoi;
    }
}
