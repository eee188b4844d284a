/*
 * Printer description shared by CreateParams, DeleteParams, UpdateParams and QueryResponse, none
 * of which adds fields. Only puid is marked required, and info holds free-form device details as a
 * Gson JsonObject.
 */
package com.meituan.msi.api.print.model;

import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class Printer {
    /**
     * 打印机的puid
     */
    @MsiParamChecker(required = true)
    public String puid;

    /**
     * 连接类型
     */
    public String type;

    /**
     * 打印机品牌
     */
    public String brand;

    /**
     * 打印机指令
     */
    public String instruction;

    /**
     * 纸张大小
     */
    public int paperSize;

    /**
     * 波特率
     */
    public int baudRate;

    /**
     * 设备信息
     */
    public JsonObject info;

}
