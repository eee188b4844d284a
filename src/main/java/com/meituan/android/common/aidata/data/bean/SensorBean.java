package com.meituan.android.common.aidata.data.bean;

/**
 * One stored sample of the device sensors: the collection it belongs to, when it was taken, its
 * sequence number and page, and each sensor's reading as text.
 */
public class SensorBean {
    public Long id;
    public String collect_id;
    public Long collect_tm;
    public Long seq;
    public String pv_cid;
    public String accelerate;
    public String linear_accelerate;
    public String gravity;
    public String gyroscope;
    public String vector;
    public String temperate;
    public String light;
    public String magnetic;
    public String pressure;
    public String pro;
    public String humidity;
    public String hight_gap;
}
