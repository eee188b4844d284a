/*
 * Outcome of an operation: accepted, rejected as invalid, or a repeat.
 */
package com.dianping.sdk.pike.service;

public enum ResultCode {

    OK,
    Invalid,
    Repeat
}
