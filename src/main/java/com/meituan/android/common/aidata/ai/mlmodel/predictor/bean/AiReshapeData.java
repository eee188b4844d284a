/*
 * Holds a list of values together with a feature size and a value size. The two sizes are set
 * independently, and nothing ties them to the list length or to each other.
 */
package com.meituan.android.common.aidata.ai.mlmodel.predictor.bean;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AiReshapeData<T> {

    @NonNull
    private final List<T> mValues;
    private int mFeatureSize;
    private int mValueSize;

    /**
     * Starts with an initial capacity of zero; the list still grows as values are added.
     */
    public AiReshapeData() {
        this(0);
    }

    public AiReshapeData(int initialCapacity) {
        mValues = new ArrayList<>(initialCapacity);
    }

    public int getFeatureSize() {
        return mFeatureSize;
    }

    public int getValueSize() {
        return mValueSize;
    }

    /**
     * Returns the internal list itself rather than a copy, so callers fill the data by adding to
     * it directly.
     */
    @NonNull
    public List<T> getValues() {
        return mValues;
    }

    public void setFeatureSize(int featureSize) {
        this.mFeatureSize = featureSize;
    }

    public void setValueSize(int valueSize) {
        this.mValueSize = valueSize;
    }

    @Override
    public String toString() {
        return "values: " + mValues + ", featureSize: " + mFeatureSize + ", valueSize: " + mValueSize;
    }
}
