/*
 * Holds two maps of ConfigEntry and writes and reads them as a flat binary stream: a base map
 * keyed by hash and an override map keyed by method id. Each map is written as an int count,
 * followed by a string key and the entry's own bytes for each pair. write emits the base map and
 * then the overrides, and readFrom must read them back in that same order. lookup prefers an
 * override over the base entry.
 */
package com.meituan.android.privacy.impl.config;

import android.support.annotation.NonNull;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.ByteBufferWriter;
import unnamed.ConfigEntry;
import unnamed.ConfigRule;

public class ConfigRegistry implements ByteBufferWriter {


    Map<String, ConfigEntry> entries;

    Map<String, ConfigEntry> overrides;
    /**
     * Neither write nor readFrom stores or restores these flags.
     */
    transient boolean initialized;

    transient boolean modified;

    @Override
    public void write(DataOutput output, ByteBuffer pos) throws IOException {
        writeEntryTable(output, pos, entries);

        writeEntryTable(output, pos, overrides);

    }

    /**
     * writeEntryMap and writeEntryTable emit the same layout: the count, then the key and the
     * value bytes for each pair in the map's iteration order.
     */
    public static void writeEntryMap(
            DataOutput output, ByteBuffer pos, @NonNull Map<String, ? extends ByteBufferWriter> entries)
            throws IOException {
        output.writeInt(entries.size());
        for (Map.Entry<String, ? extends ByteBufferWriter> entry : entries.entrySet()) {
            ConfigEntry.writeString(output, pos, entry.getKey());
            entry.getValue().write(output, pos);
        }
    }

    public static void writeEntryTable(
            DataOutput output, ByteBuffer pos, @NonNull Map<String, ? extends ByteBufferWriter> entries)
            throws IOException {
        output.writeInt(entries.size());
        for (Map.Entry<String, ? extends ByteBufferWriter> entry : entries.entrySet()) {
            ConfigEntry.writeString(output, pos, entry.getKey());
            entry.getValue().write(output, pos);
        }
    }

    public void readFrom(DataInput input, ByteBuffer buf) throws IOException {
        entries = readEntryMap(input, buf);
        overrides = readEntryMap(input, buf);
    }

    public static Map<String, ConfigEntry> readEntryMap(DataInput input, ByteBuffer buf)
            throws IOException {
        int size = input.readInt();
        // A zero or negative count yields an immutable empty map, so callers must not put into the
        // result.
        if (size <= 0) return Collections.emptyMap();
        Map<String, ConfigEntry> entries = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String entryHash = ConfigEntry.readString(input, buf);
            ConfigEntry entry = new ConfigEntry();
            entry.read(input, buf);
            entries.put(entryHash, entry);
        }
        return entries;
    }

    /**
     * Same layout as readEntryMap, but each value is decoded as a ConfigRule.
     */
    public static Map<String, ConfigRule> readRuleMap(DataInput input, ByteBuffer buf)
            throws IOException {
        final int size = input.readInt();
        if (size <= 0) {
            return Collections.emptyMap();
        } else {
            Map<String, ConfigRule> ruleMap = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                String ruleHash = ConfigEntry.readString(input, buf);
                ConfigRule rule = new ConfigRule();
                rule.read(input, buf);
                ruleMap.put(ruleHash, rule);
            }
            return ruleMap;
        }
    }

    /**
     * Starts with immutable empty maps, which readFrom replaces.
     */
    public ConfigRegistry() {
        this.entries = Collections.emptyMap();
        this.overrides = Collections.emptyMap();
        this.initialized = false;
    }

    public ConfigRegistry(Map<String, ConfigEntry> entries, Map<String, ConfigEntry> overrides, boolean modified) {
        this.entries = entries;
        this.overrides = overrides;
        this.modified = modified;
        this.initialized = false;
    }

    public ConfigEntry lookup(String hash, String methodId) {  // 检索
        // E.g. with an override under method id m and a base entry under hash h, lookup(h, m)
        // returns the override; a null here falls back to the base map.
        ConfigEntry entry = overrides.get(methodId);
        if (entry != null) return entry;
        return entries.get(hash);
    }

    public boolean containsEntry(String hash) {
        return entries.containsKey(hash);
    }
}
