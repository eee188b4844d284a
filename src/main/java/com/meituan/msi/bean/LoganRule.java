package com.meituan.msi.bean;

/**
 * How the calls of one API are written to the log; an API's schema node holds one.
 */
public class LoganRule {
}
