/*
 * Supplies MRN request-module interceptors: an empty list of unkeyed interceptors, and a map with
 * one JsonResponseProcessor under the key "rmsBoss".
 */
package com.sankuai.ng.rms.boss.home.kmp.networkDowngrading;

import com.meituan.android.mrn.network.IMRNRequestModuleInterceptors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.JsonResponseProcessor;
import unnamed.MessageDispatcher2;

public final class RmsMRNNetworkInterceptors implements IMRNRequestModuleInterceptors {

    @NotNull
    @Override
    public Collection<MessageDispatcher2> getInterceptors() {
        // Each call builds new collections, so a caller that changes the returned list or map does
        // not affect later calls.
        return new ArrayList<MessageDispatcher2>();
    }

    @NotNull
    @Override
    public Map<String, MessageDispatcher2> getInterceptorMap() {
        Map<String, MessageDispatcher2> map = new LinkedHashMap<String, MessageDispatcher2>();
        map.put("rmsBoss", new JsonResponseProcessor());
        return map;
    }
}
