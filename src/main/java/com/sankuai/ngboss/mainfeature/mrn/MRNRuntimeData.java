/*
 * Mutable holder for runtime state: an online flag, a release flag, merchant info, a permission
 * set, version data and extras. Each accessor only reads or writes its own field. @Keep keeps the
 * class and its members through code shrinking.
 */
package com.sankuai.ngboss.mainfeature.mrn;

import android.support.annotation.Keep;

import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataConfigTO;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

@Keep
public final class MRNRuntimeData {
    @Nullable
    private Extra extra;
    /**
     * This field is primitive, so it reads false until set, unlike the nullable fields, which stay
     * null.
     */
    private boolean isOnline;
    /**
     * This is a boxed Boolean with three states: true, false, or null when never set. Callers that
     * unbox isRelease() must handle null.
     */
    @Nullable
    private Boolean isRelease;
    @Nullable
    private MerchantInfo merchantInfo;
    /**
     * The setter stores the caller's set reference itself, so later changes the caller makes to
     * that set also show through getPermissionSet().
     */
    @Nullable
    private Set<Integer> permissionSet;
    @Nullable
    private VersionDataConfigTO versionData;

    public final boolean isOnline() {
        return this.isOnline;
    }

    public final void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Nullable
    public final Set<Integer> getPermissionSet() {
        return this.permissionSet;
    }

    public final void setPermissionSet(@Nullable Set<Integer> permissionSet) {
        this.permissionSet = permissionSet;
    }

    @Nullable
    public final MerchantInfo getMerchantInfo() {
        return this.merchantInfo;
    }

    public final void setMerchantInfo(@Nullable MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    @Nullable
    public final Boolean isRelease() {
        return this.isRelease;
    }

    public final void setRelease(@Nullable Boolean isRelease) {
        this.isRelease = isRelease;
    }

    @Nullable
    public final Extra getExtra() {
        return this.extra;
    }

    public final void setExtra(@Nullable Extra extra) {
        this.extra = extra;
    }

    @Nullable
    public final VersionDataConfigTO getVersionData() {
        return this.versionData;
    }

    public final void setVersionData(@Nullable VersionDataConfigTO versionData) {
        this.versionData = versionData;
    }
}
