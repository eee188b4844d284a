/*
 * Request for checking several resources at once. It holds function IDs, service IDs and
 * UrlResourceTO entries in three independent lists, each with its own getter and setter.
 */
package com.sankuai.ngboss.mainfeature.main.model.to;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 批量校验的入参。
 */
@Keep
public class BatchResourceVerifyReq {
    // 功能列表校验点列表
    List<Integer> functionIds;
    // 服务列表校验点列表
    List<Integer> serviceIds;
    // url列表校验点列表
    List<UrlResourceTO> urls;


    public List<Integer> getFunctionIds() {
        return functionIds;
    }

    public List<Integer> getServiceIds() {
        return serviceIds;
    }

    public List<UrlResourceTO> getUrls() {
        return urls;
    }

    // --------------------------------------------
    // setter

    public void setFunctionIds(List<Integer> functionIds) {
        // Setters keep the list reference they are given, and a list that is never set stays null.
        this.functionIds = functionIds;
    }

    public void setServiceIds(List<Integer> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public void setUrls(List<UrlResourceTO> urls) {
        this.urls = urls;
    }
}
