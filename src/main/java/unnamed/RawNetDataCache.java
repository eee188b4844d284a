/*
 * Keeps recent network samples per network type and turns them into time-weighted statistics. put
 * pushes each sample onto the front of its type's list, so every list runs newest first and evicts
 * from the end, and size counts samples across all types. getPercentileValue drops samples older
 * than five seconds and weights the rest through computeWeights. getWeightedAverage walks the list
 * until samples get too old, which relies on that newest-first order.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

import com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class RawNetDataCache {
    private final SparseArray<LinkedList<NetworkSample>> cacheByKey = new SparseArray<>(8);
    private int size;

    private class WeightedValue {
        double weight;
        double value;

        WeightedValue(double weight, double value) {
            this.weight = weight;
            this.value = value;
        }
    }

    /**
     * Clears the caller's list, fills it with the samples no older than staleTime sorted by value
     * ascending, and returns the sum of their weights.
     */
    private double computeWeights(long staleTime, List<WeightedValue> list, LinkedList<NetworkSample> sampleList) {
        list.clear();
        double totalWeight = 0;
        long currentTimeMillis = NetMonitorUtils.now();

        for (NetworkSample sample : sampleList) {
            if (sample.getTimestamp() < staleTime)
                continue;

            // weight halves for every full second of the sample's age
            int secondDiff = (int) ((currentTimeMillis - sample.getTimestamp()) / 1000L);
            double weight = Math.pow(0.5, secondDiff);
            // A timestamp ahead of now gives a negative age and a weight above 1, so it is capped
            // at 1; the floor keeps old samples from underflowing to zero.
            weight = Math.min(1, weight * 1.0);
            weight = Math.max(Double.MIN_NORMAL, weight);
            Log.d("RawNetDataCache", "weight: " + weight + ", value: " + sample.getWeight());
            list.add(new WeightedValue(weight, sample.getWeight()));
            totalWeight += weight;
        }

        Collections.sort(list, new Comparator<WeightedValue>() {
            @Override
            public int compare(WeightedValue o1, WeightedValue o2) {
                return Double.compare(o1.value, o2.value);
            }
        });

        return totalWeight;
    }

    public double getPercentileValue(int percentile /*1-100*/, int key) {
        LinkedList<NetworkSample> sampleList = cacheByKey.get(key);
        if (sampleList == null || sampleList.isEmpty() || percentile <= 0 || percentile > 100)
            return 0.0;

        long currentTimeMillis = NetMonitorUtils.now();
        long staleTime = currentTimeMillis - 5000L;

        List<WeightedValue> weightedValueList = new ArrayList<>();
        double totalWeight = computeWeights(staleTime, weightedValueList, sampleList);
        if (weightedValueList.isEmpty())
            return 0;

        double preWeight = 0.0;
        // Example: values 10, 20, 30 with weights 0.5, 1, 0.25 total 1.75; for percentile 50 the
        // bound is 0.875, the running sum first reaches it (1.5) at 20, so 20 is returned.
        double weightBound = percentile / 100.0 * totalWeight;
        for (WeightedValue item : weightedValueList) {
            Log.d("RawNetDataCache", "getPercentileValue: " + item.value);
            preWeight += item.weight;
            if (preWeight >= weightBound)
                return item.value;
        }
        // Reached only if rounding leaves the running sum just under the bound, giving the largest
        // value.
        return weightedValueList.get(weightedValueList.size() - 1).value;
    }

    public double getWeightedAverage(long monitorStartTime, int key) {
        LinkedList<NetworkSample> sampleList = cacheByKey.get(key);
        if (sampleList == null || sampleList.isEmpty())
            return 0.0;


        double totalWeight = 0.0;
        double totalValue = 0.0;
        // only samples from the last five seconds count, newer ones weigh more
        for (NetworkSample sample : sampleList) {
            // Integer division truncates toward zero, so a sample less than a second after
            // monitorStartTime still gets age 0 and counts.
            int secondDiff = (int) ((monitorStartTime - sample.getTimestamp()) / 1000L);
            if (secondDiff < 0)
                continue;
            // Because the list is newest first, every remaining sample is older, so the loop can
            // stop.
            if (secondDiff > 5)
                break;

            double weight = 1.0 / Math.pow(2, secondDiff);
            totalWeight += weight;
            totalValue += sample.getWeight() * weight;
        }
        // Example: age 0 value 100 and age 1 value 40 give (100 + 20) / 1.5 = 80.
        return totalWeight != 0 ? (totalValue / totalWeight) : 0.0;
    }

    public void put(NetworkSample sample, int cacheSize) {
        LinkedList<NetworkSample> sampleList = cacheByKey.get(sample.getNetworkType());
        if (sampleList == null) {
            sampleList = new LinkedList<NetworkSample>();
            cacheByKey.put(sample.getNetworkType(), sampleList);
        }
        // Evicts only this type's oldest sample; with a cacheSize of 0 an empty list would be
        // asked for removeLast, which throws.
        if (sampleList.size() >= cacheSize) {
            sampleList.removeLast();
            size--;
        }
        sampleList.addFirst(sample);
        size++;
    }

    public void clear() {
        cacheByKey.clear();
        size = 0;
    }

    public int getSize() {
        return size;
    }
}
