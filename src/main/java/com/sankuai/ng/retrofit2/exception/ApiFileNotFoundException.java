/*
 * A FileNotFoundException subtype with a fixed serialVersionUID, built either with no message or
 * with one.
 */
package com.sankuai.ng.retrofit2.exception;

import java.io.FileNotFoundException;

public class ApiFileNotFoundException extends FileNotFoundException {

    private static final long serialVersionUID = 2837077L;

    public ApiFileNotFoundException() {
    }

    public ApiFileNotFoundException(String message) {
        super(message);
    }
}
