/*
 * Caches samples per network type in newest-first lists, each capped at 16, and derives a
 * time-decayed average for one type. count tracks the total across all lists.
 */
package com.dianping.nvnetwork.shark.monitor;

import android.util.SparseArray;

import java.util.LinkedList;

/**
 * 样本缓存
 */
class SampleStore {

    /**
     * 样本缓存上限
     */
    private static final int MAX_SAMPLES = 16;

    /**
     * 按类型分类的样本集合
     */
    private SparseArray<LinkedList<Sample>> samplesByType = new SparseArray<>(8);

    /**
     * 当前缓存的样本总数
     */
    private int count;

    public void add(Sample sample) {
        LinkedList<Sample> samples = samplesByType.get(sample.getType());
        if (samples == null) {
            samples = new LinkedList<>();
            samplesByType.put(sample.getType(), samples);
        }
        // At the cap the oldest sample is dropped from the tail before the new one goes to the
        // head, keeping count equal to the sum of list sizes.
        if (samples.size() >= MAX_SAMPLES) {
            samples.removeLast();
            count--;
        }
        samples.addFirst(sample);
        count++;
    }

    /**
     * 按时间衰减加权的平均值，每相差一秒权重减半，只取最近 5 秒内的样本
     */
    public double weightedAverage(final long refTimestamp, int type) {

        double totalWeight = 0.0;
        double sum = 0.0;
        LinkedList<Sample> samples = samplesByType.get(type);
        if (samples != null && !samples.isEmpty()) {
            for (Sample current : samples) {
                // Age is truncated to whole seconds, so a sample 2.7 s old gets delta 2 and weight
                // 0.25. Because lists are newest-first, the first sample older than 5 whole
                // seconds, or newer than refTimestamp, ends the scan. For example, values 100 at
                // delta 0 and 40 at delta 1 give (100 + 20) / 1.5 = 80.
                int delta = (int) ((refTimestamp - current.getTimestamp()) / 1000);
                if (delta > 5 || delta < 0) {
                    break;
                }
                double weight = 1.0 / Math.pow(2, delta);
                totalWeight += weight;
                sum += current.getValue() * weight;
            }
        } else {
            return 0.0;
        }

        // The total weight stays zero when even the newest sample is out of range; that case
        // returns 0.0, the same as an empty list.
        if (totalWeight != 0) {
            return sum / totalWeight;
        }

        return 0.0;
    }

    public void clear() {
        samplesByType.clear();
        count = 0;
    }

    public int size() {
        return count;
    }

}
