package unnamed;

import com.meituan.epassport.base.network.model.DataBaseModel;

/**
 * 统一异常类型, 封装错误码与错误信息
 *
 * The same error as the log-in SDK's {@link com.meituan.epassport.base.network.errorhandling.ServerException}
 * (which the request classes hand to verification), under the names its callers here use.
 */

public class ServerException extends com.meituan.epassport.base.network.errorhandling.ServerException {

    public ServerException(int code, String message) {
        super(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public DataBaseModel getData() {
        return getExceptionData();
    }

    public void setData(DataBaseModel data) {
        setExceptionData(data);
    }

    /** Sets the kind of verification the server asks for (the log-in SDK's verify type). */
    public void setVerifyToken(String verifyToken) {
        setVerifyType(verifyToken);
    }
}
