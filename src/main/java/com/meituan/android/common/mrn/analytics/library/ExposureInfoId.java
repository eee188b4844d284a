/*
 * Key identifying an exposure by container id and request id. Equality and hashing both use these
 * two fields and allow nulls, so it works as a map or set key.
 */
package com.meituan.android.common.mrn.analytics.library;

import java.util.Objects;

public class ExposureInfoId {
    String mreqId;
    String containerId;

    public ExposureInfoId(String containerId, String mreqId) {
        this.mreqId = mreqId;
        this.containerId = containerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExposureInfoId that = (ExposureInfoId) o;
        return Objects.equals(mreqId, that.mreqId) &&
                Objects.equals(containerId, that.containerId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(containerId, mreqId);
    }
}
