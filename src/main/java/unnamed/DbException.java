/*
 * Unchecked exception for database errors that carries an integer error code, either derived from
 * a wrapped exception or given with a message, and prints both in its string form.
 */
package unnamed;

import java.sql.SQLException;

/**
 * 类说明：数据库的异常信息
 */
public class DbException extends RuntimeException {
    // 错误码
    private int errorCode;
    // 错误信息
    private String errorMessage;

    public DbException(Exception exception) {
        super(exception);
        // A wrapped SQLException gets code 10 and any other exception gets -1; errorMessage stays
        // null in both cases.
        if (exception instanceof SQLException) {
            errorCode = 10; //SQL 异常
        } else {
            errorCode = -1;
        }
    }

    public DbException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString(){
        return getCause() != null ? "DBException, err code = " + errorCode + ", error msg:" + getCause().toString() : "DBException, err code = " + errorCode + ", error msg:" + errorMessage;
    }

    @Override
    public Exception getCause(){
        return (Exception) super.getCause();
    }
}
