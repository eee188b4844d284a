/*
 * Runtime exception that carries an int error code plus optional detail and extra strings next to
 * the usual message and cause. Every constructor takes the code as a short and ends in one of two
 * super calls that build the message as "errCode:" + code + ",errMsg: " + message, so a null
 * message prints as the text null. Detail and extra can also be changed after construction; the
 * code cannot.
 */
package unnamed;

/**
 * 带错误码的异常
 */
public class CodedException2 extends RuntimeException {


    /**
     * Widened from the short every constructor takes, so it stays within -32768..32767.
     */
    private final int errCode;

    private String detail;

    private String extra;


    public CodedException2(short errCode) {
        this(errCode, (String) null);
    }


    public CodedException2(short errCode, String errMsg) {
        this(errCode, errMsg, (Throwable) null);
    }

    public CodedException2(short errCode, String errMsg, String detail) {
        // A this(...) call must come first, so detail is assigned only after delegation.
        this(errCode, errMsg, (Throwable) null);
        this.detail = detail;
    }


    public CodedException2(short errCode, String errMsg, String detail, String extra) {
        this(errCode, errMsg, (Throwable) null);
        this.detail = detail;
        this.extra = extra;
    }


    public CodedException2(short errCode, Throwable cause) {
        this(errCode, (String) null, cause);
    }


    public CodedException2(short errCode, String errMsg, Throwable cause) {
        // Example: code 5 with message "x" gives "errCode:5,errMsg: x".
        super("errCode:" + errCode + ",errMsg: " + errMsg, cause);
        this.errCode = errCode;
    }


    public CodedException2(short errCode, String errMsg, String detail, String extra, Throwable cause) {
        super("errCode:" + errCode + ",errMsg: " + errMsg, cause);
        this.errCode = errCode;
        this.detail = detail;
        this.extra = extra;
    }


    public int getErrCode() {
        return errCode;
    }

    public String getDetail() {
        return detail;
    }

    public String getExtra() {
        return extra;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 获取异常信息
     *
     * @return 返回异常消息。
     */
    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
