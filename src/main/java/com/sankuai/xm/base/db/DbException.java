/*
 * Unchecked wrapper for database failures that carries a numeric code: either it wraps a caught
 * exception, tagging SQLException with 10 and anything else with -1, or it holds an explicit code
 * and message with no cause.
 */
package com.sankuai.xm.base.db;

import java.sql.SQLException;

public class DbException extends RuntimeException {

    private int errCode;

    private String errMsg;

    @Override
    public Throwable getCause() {
        return getException();
    }

    public DbException(Exception exception) {
        super(exception);
        if (exception instanceof SQLException) {
            errCode = 10;
        } else {
            errCode = -1;
        }
    }

    public DbException(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    /**
     * The cast holds because the only cause a constructor sets is an Exception; the
     * code-and-message form leaves it null.
     */
    public Exception getException() {
        return (Exception) super.getCause();
    }

    @Override
    public String toString() {
        // Prefers the wrapped exception's text, falling back to errMsg when there is no cause.
        return getException() != null ? "DBException, err code = " + errCode + ", error msg:" +
                getException().toString() : "DBException, err code = " + errCode + ", error msg:" + errMsg;
    }
}
