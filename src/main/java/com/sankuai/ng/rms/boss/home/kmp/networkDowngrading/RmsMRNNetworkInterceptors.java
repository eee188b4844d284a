package com.sankuai.ng.rms.boss.home.kmp.networkDowngrading;

import com.meituan.android.mrn.network.IMRNRequestModuleInterceptors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.JsonResponseProcessor;
import unnamed.sl7;

public final class RmsMRNNetworkInterceptors implements IMRNRequestModuleInterceptors {

    @NotNull
    @Override
    public Collection<sl7> b() {
        return new ArrayList<sl7>();
    }

    @NotNull
    @Override
    public Map<String, sl7> a() {
        // Each call builds a new map. Insertion order is kept, and only the "rmsBoss" key is
        // registered.
        Map<String, sl7> map = new LinkedHashMap<String, sl7>();
        map.put("rmsBoss", new JsonResponseProcessor());
        return map;
    }
}
