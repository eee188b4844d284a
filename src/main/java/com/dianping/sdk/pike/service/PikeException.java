/*
 * Checked exception whose only payload is a public reason string.
 */
package com.dianping.sdk.pike.service;

public class PikeException extends Exception {

    public String reason;

    public PikeException(String reason){
        this.reason = reason;
    }
}
