/*
 * Carries a batch cooking-method update for the dishes in spuIds: chosen method IDs, default
 * method IDs, full MethodTO entries, and two int settings, method and methodRequired. Every field
 * is public and also has a plain getter and setter.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.MethodTO;

import java.util.ArrayList;
import java.util.List;

/**
 * batch上传做法的TO
 */
@Keep
public class UpdateMethodTO {
    public List<Long> defaultMethodIds;
    /**
     * The two int settings default to 0 when never set, unlike the list fields, which stay null.
     */
    public int method;
    public List<Long> methodIds;
    public int methodRequired;
    public ArrayList<MethodTO> methods;
    public List<Long> spuIds;

    public List<Long> getDefaultMethodIds() {
        return defaultMethodIds;
    }

    public int getMethod() {
        return method;
    }

    public List<Long> getMethodIds() {
        return methodIds;
    }

    public int getMethodRequired() {
        return methodRequired;
    }

    public ArrayList<MethodTO> getMethods() {
        return methods;
    }

    public List<Long> getSpuIds() {
        return spuIds;
    }

    public void setDefaultMethodIds(List<Long> defaultMethodIds) {
        this.defaultMethodIds = defaultMethodIds;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setMethodIds(List<Long> methodIds) {
        this.methodIds = methodIds;
    }

    public void setMethodRequired(int methodRequired) {
        this.methodRequired = methodRequired;
    }

    public void setMethods(ArrayList<MethodTO> methods) {
        this.methods = methods;
    }

    public void setSpuIds(List<Long> spuIds) {
        this.spuIds = spuIds;
    }
}
