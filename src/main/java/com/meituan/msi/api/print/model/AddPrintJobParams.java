/*
 * Request model for addPrintJob. The param checker requires puid and job, while type and jobId may
 * be left null.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class AddPrintJobParams {
    /**
     * 打印机的puid
     */
    @MsiParamChecker(required = true)
    public String puid;

    /**
     * 打印机类型
     */
    public String type;

    /**
     * 打印任务Id
     */
    public String jobId;

    /**
     * 打印任务指令
     */
    @MsiParamChecker(required = true)
    public String job;
}
