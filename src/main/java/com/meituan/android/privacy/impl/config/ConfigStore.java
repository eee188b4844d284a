/*
 * Holds a base map and an override map of FullReduceType entries and writes them to a DataOutput
 * and reads them back. getEntry checks the override map first and falls back to the base map.
 * write and readState both handle the base map before the override map. The static helpers encode
 * each map as an int count followed by key/value pairs.
 */
package com.meituan.android.privacy.impl.config;

import com.meituan.android.privacy.interfaces.config.ExcludeRule;
import com.meituan.android.privacy.interfaces.config.FullReduceType;
import com.meituan.android.privacy.interfaces.config.OrderFullAdditionType;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigStore implements OrderFullAdditionType {
  /**
   * Both maps start as the immutable empty map, so put calls on them fail until the constructor or
   * readState supplies other maps.
   */
  Map<String, FullReduceType> baseEntries = Collections.emptyMap();
  Map<String, FullReduceType> overrideEntries = Collections.emptyMap();
  transient boolean loaded = false;
  transient boolean enabled;

  public ConfigStore() {
  }

  public ConfigStore(Map<String, FullReduceType> baseEntries,
      Map<String, FullReduceType> overrideEntries, boolean enabled) {
    this.baseEntries = baseEntries;
    this.overrideEntries = overrideEntries;
    this.enabled = enabled;
  }

  // An entry under the override key wins over the base entry
  public FullReduceType getEntry(String baseKey, String overrideKey) {
    // Example: with override {"b":X} and base {"a":Y}, getEntry("a","b") gives X and
    // getEntry("a","c") gives Y; a key absent from both gives null.
    FullReduceType entry = overrideEntries.get(overrideKey);
    if (entry != null) {
      return entry;
    }
    return baseEntries.get(baseKey);
  }

  /**
   * Only the base map is checked, so a key present just in the override map reports false.
   */
  public boolean hasEntry(String baseKey) {
    return baseEntries.containsKey(baseKey);
  }

  public void readState(DataInput input, ByteBuffer bytes) throws IOException {
    // Must keep the same order as write, or the two maps come back swapped.
    baseEntries = readEntries(input, bytes);
    overrideEntries = readEntries(input, bytes);
  }

  @Override
  public void write(DataOutput output, ByteBuffer bytes) throws IOException {
    writeEntries(output, bytes, baseEntries);
    writeEntries(output, bytes, overrideEntries);
  }

  public static void writeEntries(DataOutput output, ByteBuffer bytes,
      Map<String, ? extends OrderFullAdditionType> configs) throws IOException {
    output.writeInt(configs.size());
    for (Map.Entry<String, ? extends OrderFullAdditionType> e : configs.entrySet()) {
      FullReduceType.writeKey(output, bytes, e.getKey());
      e.getValue().write(output, bytes);
    }
  }

  public static Map<String, FullReduceType> readEntries(DataInput input, ByteBuffer bytes)
      throws IOException {
    int size = input.readInt();
    // A zero or negative count returns the immutable empty map without reading further.
    if (size <= 0) {
      return Collections.emptyMap();
    }
    Map<String, FullReduceType> entries = new HashMap<>(size);
    for (int i = 0; i < size; i++) {
      String baseKey = FullReduceType.readKey(input, bytes);
      FullReduceType entry = new FullReduceType();
      entry.read(input, bytes);
      // A repeated key in the stream replaces the earlier entry, so the map can end up with fewer
      // than size entries.
      entries.put(baseKey, entry);
    }
    return entries;
  }

  public static void writeMap(DataOutput output, ByteBuffer bytes,
      Map<String, ? extends OrderFullAdditionType> ruleMap) throws IOException {
    // Same layout as writeEntries; readMap reads it back and builds an ExcludeRule for each value.
    output.writeInt(ruleMap.size());
    for (Map.Entry<String, ? extends OrderFullAdditionType> e : ruleMap.entrySet()) {
      FullReduceType.writeKey(output, bytes, e.getKey());
      e.getValue().write(output, bytes);
    }
  }

  public static Map<String, ExcludeRule> readMap(DataInput input, ByteBuffer bytes)
      throws IOException {
    int size = input.readInt();
    if (size <= 0) {
      return Collections.emptyMap();
    }
    Map<String, ExcludeRule> rules = new HashMap<>(size);
    for (int i = 0; i < size; i++) {
      String baseKey = FullReduceType.readKey(input, bytes);
      ExcludeRule rule = new ExcludeRule();
      rule.read(input, bytes);
      rules.put(baseKey, rule);
    }
    return rules;
  }
}
