/*
 * Enumerates video processing outcomes, each pairing a numeric code with a Chinese message;
 * success uses 200 and every failure a negative code, which reporters read through getCode.
 */
package com.dianping.video.monitor;

public enum ProcessResult implements CodedResult {
    VIDEO_PROCESS_SUCESS(200, "操作成功"),
    ORIGIN_VIDEO_FILE_NOTFOUND(-10002, "源文件不存在"),
    ORIGIN_BGM_FILE_NOTFOUND(-10003, "BGM文件不存在"),
    BGM_DECODE_FAILURE(-10005, "BGM处理失败"),
    CREATE_TARGET_FILE_FAILURE(-10006, "创建目标文件失败"),
    VIDEO_PROCESS_FAILURE(-10008, "视频转码失败"),
    ;

    private int code = 200;
    private String message = "";

    ProcessResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }
}
