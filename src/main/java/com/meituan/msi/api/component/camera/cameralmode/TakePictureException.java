/*
 * Unchecked exception that carries a string error type from ExceptionType alongside a message or
 * cause; CameraNormalView maps that type to an API error code.
 */
package com.meituan.msi.api.component.camera.cameralmode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TakePictureException extends RuntimeException {

    private String errorType;

    public TakePictureException(String errorType, String exceptionMessage) {
        super(exceptionMessage);
        this.errorType = errorType;
    }

    public TakePictureException(String errorType, Throwable t) {
        super(t);
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }


    /**
     * Constants naming the allowed error type strings; source retention means the annotation is
     * not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExceptionType {
        String IS_CAPTURING = "IS_CAPTURING";
        String CAMERA_NOT_READY = "CAMERA_NOT_READY";
        String CAMERA_NOT_RUNNING = "CAMERA_NOT_RUNNING";
        String IS_RECORDING = "IS_RECORDING";
        String NOT_PREVIEW = "NOT_PREVIEW";
        String TAKE_PICTURE_FAILED = "TAKE_PICTURE_FAILED";
    }
}
