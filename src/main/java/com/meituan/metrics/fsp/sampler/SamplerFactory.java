/*
 * Supplies the Sampler implementation; each call returns a new ViewSampler.
 */
package com.meituan.metrics.fsp.sampler;

public class SamplerFactory {
    public static Sampler create() {
        return new ViewSampler();
    }
}
