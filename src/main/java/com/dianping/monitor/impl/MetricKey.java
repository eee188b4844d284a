/*
 * Identifies a metric by name, index and tag, storing a null tag as an empty string so that
 * equality and hashing never meet a null tag.
 */
package com.dianping.monitor.impl;

public class MetricKey {
    final String name;
    final int index;
    final String tag;

    public MetricKey(String name, int index, String tag) {
        this.name = name;
        this.index = index;
        this.tag = tag == null ? "" : tag;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MetricKey) {
            MetricKey another = (MetricKey) o;
            // Two keys match when their name, index and tag, each joined with hyphens, give the
            // same string.
            String ano = another.name + "-" + another.index + "-" + another.tag;
            String me = name + "-" + index + "-" + tag;
            return ano.equals(me);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (name == null) {
            return -1;
        }
        return name.hashCode() + tag.hashCode() + index;
    }
}
