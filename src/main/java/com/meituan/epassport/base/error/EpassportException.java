/*
 * Carries a console message plus an optional user-facing message. Only the two-argument
 * constructor sets show to true; the others leave showMessage null. No message or cause is passed
 * to Exception, so getMessage and getCause return null and the text lives only in printMessage.
 */
package com.meituan.epassport.base.error;

import unnamed.ExceptionHelper;

public class EpassportException extends Exception {
    /**
     * 用于在控制台打印的日志信息
     */
    private String printMessage;
    /**
     * 是否需要展示信息在界面中
     */
    private boolean show;
    /**
     * 界面展示的信息
     */
    private String showMessage;

    public EpassportException(Throwable cause) {
        printMessage = ExceptionHelper.toPrintMessage(cause);
        show = false;
    }

    public EpassportException(Throwable cause, String showMessage) {
        printMessage = ExceptionHelper.toPrintMessage(cause);
        this.showMessage = showMessage;
        show = true;
    }

    public EpassportException(String printMessage) {
        this.printMessage = printMessage;
        show = false;
    }

    public String getPrintMessage() {
        return printMessage;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public boolean isShow() {
        return show;
    }


}
