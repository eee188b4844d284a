package com.sankuai.ng.rms.download.watermark;

/**
 * 水印API任务状态
 * <ul>
 *   <li>PENDING    - 等待水印处理</li>
 *   <li>PROCESSING - 水印处理中</li>
 *   <li>SUCCESS    - 水印处理完成，可下载</li>
 *   <li>DEGRADED   - 降级，可下载</li>
 *   <li>FAILED     - 任务失败，不可下载</li>
 * </ul>
 */
public enum WatermarkTaskStatus {
    /** 等待处理 */
    PENDING,
    /** 处理中 */
    PROCESSING,
    /** 成功，可下载 */
    SUCCESS,
    /** 降级，可下载 */
    DEGRADED,
    /** 失败，不可下载 */
    FAILED
}
