/*
 * Carries the single periodSecond value from a heartbeat response, with a plain getter and setter.
 */
package com.sankuai.ng.component.devicesdk.bean;

/**
 * 心跳响应数据
 */
public class HeartBeatResponseBean {

    private int periodSecond;

    public int getPeriodSecond() {
        return periodSecond;
    }

    public void setPeriodSecond(int periodSecond) {
        this.periodSecond = periodSecond;
    }
}
