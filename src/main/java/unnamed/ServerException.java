package unnamed;

import com.meituan.epassport.base.network.model.DataBaseModel;

/**
 * 统一异常类型, 封装错误码与错误信息
 *
 */

public class ServerException extends RuntimeException {

    public int code;

    public String message;

    private DataBaseModel data;

    private String captchaToken;

    private String maskMobile;

    private String requestCode;

    private String ticket;

    private String verifyToken;

    private boolean secondVerify;

    public ServerException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public DataBaseModel getData() {
        return data;
    }


    public String getMaskMobile() {
        return requestCode;
    }

    public String getRequestCode() {
        return ticket;
    }


    public String getTicket() {
        return verifyToken;
    }


    public boolean isSecondVerify() {
        return secondVerify;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public void setData(DataBaseModel data) {
        this.data = data;
    }

    public void setMaskMobile(String maskMobile) {
        this.maskMobile = maskMobile;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setSecondVerify(boolean secondVerify) {
        this.secondVerify = secondVerify;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    @Override
    public String toString() {
        return "ServerException{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", mCaptchaToken='" + captchaToken + '\'' +
                ", maskMobile='" + maskMobile + '\'' +
                ", requestCode='" + requestCode + '\'' +
                ", ticket='" + ticket + '\'' +
                ",secondVerify='" + secondVerify +'\''+
                '}';
    }
}
