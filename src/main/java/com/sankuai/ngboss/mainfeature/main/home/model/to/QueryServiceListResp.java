/*
 * Carries one paged service-list response: a PageTO for the paging data and a list of
 * ServiceListBean entries, each a flat record of one service's id, name, dates, status, stock,
 * remaining days and action codes. Both top-level fields may be null. The classes only store and
 * return values, with no parsing, validation or defaults beyond Java's own.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.picture.PageTO;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class QueryServiceListResp {
@Nullable
    private PageTO page;
    /**
     * May be null as well as empty, so callers must check both before iterating.
     */
    @Nullable
    private List<QueryServiceListResp.ServiceListBean> serviceList;

    @Nullable
    public final PageTO getPage() {
        return this.page;
    }

    public final void setPage(@Nullable PageTO page) {
        this.page = page;
    }

    @Nullable
    public final List<QueryServiceListResp.ServiceListBean> getServiceList() {
        return this.serviceList;
    }

    public final void setServiceList(@Nullable List<QueryServiceListResp.ServiceListBean> serviceList) {
        this.serviceList = serviceList;
    }

    @Keep
    public static final class ServiceListBean {
    /**
     * Primitive int, so an unset id reads as 0 and cannot be told apart from a real id of 0; the
     * same holds for serviceType and serviceStatus.
     */
    private int serviceId;
        @Nullable
    private String serviceName;
        /**
         * Start and end dates are kept as raw strings, and no format is checked here.
         */
        @Nullable
    private String startDate;
        @Nullable
    private String endDate;
        @Nullable
    private String statusDesc;
        /**
         * Stock and remaining days are strings, not numbers, so callers must convert them and
         * handle blank or non-numeric values.
         */
        @Nullable
    private String serviceStock;
        /**
         * Action codes are held as raw integers, and this class attaches no meaning to them.
         */
        @Nullable
    private List<Integer> serviceActions;
        @Nullable
    private String remainDays;
        private int serviceType;
        private int serviceStatus;

        public final int getServiceId() {
            return this.serviceId;
        }

        public final void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        @Nullable
        public final String getServiceName() {
            return this.serviceName;
        }

        public final void setServiceName(@Nullable String serviceName) {
            this.serviceName = serviceName;
        }

        @Nullable
        public final String getStartDate() {
            return this.startDate;
        }

        public final void setStartDate(@Nullable String startDate) {
            this.startDate = startDate;
        }

        @Nullable
        public final String getEndDate() {
            return this.endDate;
        }

        public final void setEndDate(@Nullable String endDate) {
            this.endDate = endDate;
        }

        @Nullable
        public final String getStatusDesc() {
            return this.statusDesc;
        }

        public final void setStatusDesc(@Nullable String statusDesc) {
            this.statusDesc = statusDesc;
        }

        @Nullable
        public final String getServiceStock() {
            return this.serviceStock;
        }

        public final void setServiceStock(@Nullable String serviceStock) {
            this.serviceStock = serviceStock;
        }

        @Nullable
        public final List<Integer> getServiceActions() {
            return this.serviceActions;
        }

        public final void setServiceActions(@Nullable List<Integer> serviceActions) {
            this.serviceActions = serviceActions;
        }

        @Nullable
        public final String getRemainDays() {
            return this.remainDays;
        }

        public final void setRemainDays(@Nullable String remainDays) {
            this.remainDays = remainDays;
        }

        public final int getServiceType() {
            return this.serviceType;
        }

        public final void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public final int getServiceStatus() {
            return this.serviceStatus;
        }

        public final void setServiceStatus(int serviceStatus) {
            this.serviceStatus = serviceStatus;
        }
    }
}
