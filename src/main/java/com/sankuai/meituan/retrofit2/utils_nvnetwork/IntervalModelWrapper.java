/*
 * Adapts a full-link timing model to IntervalModel by forwarding each of its seven interval
 * getters unchanged to the wrapped instance.
 */
package com.sankuai.meituan.retrofit2.utils_nvnetwork;

import com.sankuai.meituan.retrofit2.ext.IntervalModel;

import java.util.Objects;

import unnamed.FullLinkIntervalModel;

class IntervalModelWrapper extends IntervalModel {

    private FullLinkIntervalModel model;

    IntervalModelWrapper(FullLinkIntervalModel originModel) {
        // Rejecting null here lets every getter delegate without a null check; a null argument
        // throws NullPointerException with the message "originModel=null".
        Objects.requireNonNull(originModel, "originModel=null");
        model = originModel;
    }

    @Override
    public double getRequestInterval() {
        return model.getRequestInterval();
    }

    @Override
    public double getRequestCompressInterval() {
        return model.getRequestCompressInterval();
    }

    @Override
    public double getRequestEncryptInterval() {
        return model.getRequestEncryptInterval();
    }

    @Override
    public double getResponseInterval() {
        return model.getResponseInterval();
    }

    @Override
    public double getResponseDecompressInterval() {
        return model.getResponseDecompressInterval();
    }

    @Override
    public double getResponseDecryptInterval() {
        return model.getResponseDecryptInterval();
    }

    /**
     * Returns the wrapped value as is, like the other getters; no unit conversion happens here.
     */
    @Override
    public double getSharkServerForwardInterval() {
        return model.getSharkServerForwardInterval();
    }
}
