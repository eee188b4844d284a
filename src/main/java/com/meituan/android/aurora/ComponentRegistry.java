/*
 * Holds component entries keyed both by name and by id, plus an ordering list; the LinkedHashMaps
 * keep insertion order when they are iterated.
 */
package com.meituan.android.aurora;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

 class ComponentRegistry {

    private final Map<String, ComponentEntry> entriesByName = new LinkedHashMap<>();
    private final Map<String, ComponentEntry> entriesById = new LinkedHashMap<>();
    private final List<String> order = new LinkedList<>();
    private Context context;

    ComponentRegistry(final Context _context) {
        context = _context;
    }
}
