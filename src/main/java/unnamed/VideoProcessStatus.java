/*
 * Result codes for video processing: 200 on success, and negative codes for a missing source or
 * background music file, a failed music decode, a failed target file creation and a failed
 * transcode. getCode exposes the numeric code.
 */
package unnamed;

public enum VideoProcessStatus implements ResultCode {

    VIDEO_PROCESS_SUCESS(200, "操作成功"),
    ORIGIN_VIDEO_FILE_NOTFOUND(-10002, "源文件不存在"),
    ORIGIN_BGM_FILE_NOTFOUND(-10003, "BGM文件不存在"),
    BGM_DECODE_FAILURE(-10005, "BGM处理失败"),
    CREATE_TARGET_FILE_FAILURE(-10006, "创建目标文件失败"),
    VIDEO_PROCESS_FAILURE(-10008, "视频转码失败"),

    ;

    private int code;
    private String message;

    VideoProcessStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }
}
