package com.sankuai.ngboss.baselibrary.network;

/**
 * The data of a call that only reports whether it was done: {"result": true}.
 */
public class NetBooleanResponse {
    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "NetBooleanResponse{result=" + result + '}';
    }
}
