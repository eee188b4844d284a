/*
 * Data object for a business summary card that holds a clearing time, a title, a description and a
 * list of key/value metrics, plus a permission flag kept out of serialized data. The two indexed
 * accessors read one metric by position and fall back to an empty string. Callers can therefore
 * bind fixed metric slots without null or bounds checks.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import android.support.annotation.Keep;

import java.util.List;

import kotlin.collections.CollectionsKt;

@Keep
public final class BusinessTotalTO implements BusinessInfoSpanProvider {
    private String clearingTime;
    private String titleName;
    private String description;
    private List<BusinessMetricsTO> items;
    /**
     * Transient, so default Java serialization skips it. It stays false until setHasPermission is
     * called.
     */
    private transient boolean hasPermission;

    public final String getClearingTime() {
        return this.clearingTime;
    }

    public final void setClearingTime(String clearingTime) {
        this.clearingTime = clearingTime;
    }

    public final String getTitleName() {
        return this.titleName;
    }

    public final void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final List<BusinessMetricsTO> getItems() {
        return this.items;
    }

    public final void setItems(List<BusinessMetricsTO> items) {
        this.items = items;
    }

    public final boolean getHasPermission() {
        return this.hasPermission;
    }

    public final void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public final String getMetricKeyAt(int index) {
        String string;
        BusinessMetricsTO metricTO;
        List<BusinessMetricsTO> list = this.items;
        // Returns "" when items is null, when the index is out of range (getOrNull gives null,
        // e.g. index 3 of a 2-item list), when the entry is null, or when its key is null.
        return (list == null || (metricTO = CollectionsKt.getOrNull(list, index)) == null || (string = metricTO.getMetricKey()) == null) ? "" : string;
    }

    public final String getMetricValueAt(int index) {
        String string;
        BusinessMetricsTO metricTO;
        List<BusinessMetricsTO> list = this.items;
        // Uses the same fallback chain as getMetricKeyAt, applied to the metric value.
        return (list == null || (metricTO = CollectionsKt.getOrNull(list, index)) == null || (string = metricTO.getMetricValue()) == null) ? "" : string;
    }

    @Override
    public int getSpanSize(int position, int totalSpanCount) {
        return totalSpanCount;
    }

    @Keep
    public final class BusinessMetricsTO {
        private String metricKey;
        private String metricValue;

        public final String getMetricKey() {
            return this.metricKey;
        }

        public final void setMetricKey(String metricKey) {
            this.metricKey = metricKey;
        }

        public final String getMetricValue() {
            return this.metricValue;
        }

        public final void setMetricValue(String metricValue) {
            this.metricValue = metricValue;
        }
    }
}
